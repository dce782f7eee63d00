/*
 * Finds the bidding fragment's title text, loading spinner, bid list and empty-state view in the
 * inflated layout and assigns each to the fragment's matching field. Each lookup is required, so a
 * missing id or wrong view type fails at bind time rather than later. unbind reverses the
 * assignments and may run only once.
 */
package com.evdezo.go.ui.activities.shipment_details.bidding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class FragmentShipmentDetailsBidding_ViewBinding implements Unbinder {
  private FragmentShipmentDetailsBidding target;

  public FragmentShipmentDetailsBidding_ViewBinding(FragmentShipmentDetailsBidding target,
      View source) {
    this.target = target;

    target.awesomeBidsTitleTextView = Utils.findRequiredViewAsType(source, R.id.fa_bids_title, "field 'awesomeBidsTitleTextView'", TextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noBidsView = Utils.findRequiredView(source, R.id.ll_no_bids, "field 'noBidsView'");
  }

  @Override
  public void unbind() {
    FragmentShipmentDetailsBidding target = this.target;
    // A second unbind finds the target already nulled and throws, so callers must pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeBidsTitleTextView = null;
    target.loadingProgressBar = null;
    target.recyclerView = null;
    target.noBidsView = null;
  }
}
