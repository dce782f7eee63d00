/*
 * Binds the language screen's recycler view to the activity field and sends clicks on the choose
 * button, filtered by a debouncing listener, to the activity's onClick. The one-argument
 * constructor searches the window's decor view; unbind clears the field and the listener and
 * throws if called twice.
 */
package com.evdezo.go.ui.activities.change_locale;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivityChangeLanguage_ViewBinding implements Unbinder {
  private ActivityChangeLanguage target;

  private View chooseButtonView;

  @UiThread
  public ActivityChangeLanguage_ViewBinding(ActivityChangeLanguage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChangeLanguage_ViewBinding(final ActivityChangeLanguage target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onClick'");
    // Kept only so unbind can remove the listener, which holds the activity.
    chooseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChangeLanguage target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    chooseButtonView.setOnClickListener(null);
    chooseButtonView = null;
  }
}
