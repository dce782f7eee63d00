/*
 * Binds ActivityGallery's recycler view to its layout view and releases it again on unbind.
 */
package com.evdezo.go.ui.activities.gallery_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivityGallery_ViewBinding implements Unbinder {
  private ActivityGallery target;

  @UiThread
  public ActivityGallery_ViewBinding(ActivityGallery target) {
    // With no source given, the bound view is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGallery_ViewBinding(ActivityGallery target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGallery target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
