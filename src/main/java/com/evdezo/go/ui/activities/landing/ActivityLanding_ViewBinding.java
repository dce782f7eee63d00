/*
 * Connects ActivityLanding's two icon text views to its layout and routes taps on the login and
 * localization rows to its single onClick. Unbind undoes all of it. The two row fields exist only
 * so those listeners can be detached later.
 */
package com.evdezo.go.ui.activities.landing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivityLanding_ViewBinding implements Unbinder {
  private ActivityLanding target;

  /**
   * Kept so unbind can detach the login row's listener.
   */
  private View view7f0902bd;

  /**
   * Kept so unbind can detach the localization row's listener.
   */
  private View view7f0902bc;

  @UiThread
  public ActivityLanding_ViewBinding(ActivityLanding target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLanding_ViewBinding(final ActivityLanding target, View source) {
    this.target = target;

    View view;
    target.awesomeLoginTextView = Utils.findRequiredViewAsType(source, R.id.fa_login, "field 'awesomeLoginTextView'", TextView.class);
    target.awesomeSettingsTextView = Utils.findRequiredViewAsType(source, R.id.fa_settings, "field 'awesomeSettingsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    view7f0902bd = view;
    // The debouncing listener ignores taps that arrive before the main looper re-enables it, so a
    // quick double tap on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_localization, "method 'onClick'");
    view7f0902bc = view;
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
    ActivityLanding target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeLoginTextView = null;
    target.awesomeSettingsTextView = null;

    // Listeners are removed before the view references are dropped, so the rows no longer call
    // into the released activity.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
