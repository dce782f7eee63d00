/*
 * Assigns the four header views of FragmentShipmentDetailsTitle by id from the inflated layout.
 * unbind clears these fields and refuses to run twice. No click listeners are attached, so there
 * is nothing to detach.
 */
package com.evdezo.go.ui.activities.shipment_details.title;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class FragmentShipmentDetailsTitle_ViewBinding implements Unbinder {
  private FragmentShipmentDetailsTitle target;

  @UiThread
  public FragmentShipmentDetailsTitle_ViewBinding(FragmentShipmentDetailsTitle target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails immediately.
    target.awesomeCalendarTextView = Utils.findRequiredViewAsType(source, R.id.fa_calendar, "field 'awesomeCalendarTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTextView'", TextView.class);
    target.numberOfBidsTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_of_bids, "field 'numberOfBidsTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipmentDetailsTitle target = this.target;
    // A second unbind throws. Clearing target first keeps the binding from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeCalendarTextView = null;
    target.dateTextView = null;
    target.numberOfBidsTextView = null;
    target.statusTextView = null;
  }
}
