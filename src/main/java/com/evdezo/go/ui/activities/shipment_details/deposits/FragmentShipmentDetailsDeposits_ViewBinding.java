/*
 * Connects FragmentShipmentDetailsDeposits to its layout. The constructor looks up each bound view
 * by id, stores it in the fragment's field, and routes clicks on the request button to the
 * fragment's onClick. unbind reverses this, clearing the fields and removing the click listener.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class FragmentShipmentDetailsDeposits_ViewBinding implements Unbinder {
  private FragmentShipmentDetailsDeposits target;

  private View view7f0900cb;

  public FragmentShipmentDetailsDeposits_ViewBinding(
      final FragmentShipmentDetailsDeposits target, View source) {
    this.target = target;

    View view;
    target.awesomeDepositTitleTextView = Utils.findRequiredViewAsType(source, R.id.fa_deposits_title, "field 'awesomeDepositTitleTextView'", TextView.class);
    target.requestDepositView = Utils.findRequiredView(source, R.id.ll_request_deposit, "field 'requestDepositView'");
    target.depositsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_deposits, "field 'depositsSpinner'", Spinner.class);
    target.depositValueEditText = Utils.findRequiredViewAsType(source, R.id.et_deposit_value, "field 'depositValueEditText'", EditText.class);
    // The button is fetched once as a plain View, then cast for the field and also kept in
    // view7f0900cb so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_request_deposit, "field 'requestDepositButton' and method 'onClick'");
    target.requestDepositButton = Utils.castView(view, R.id.btn_request_deposit, "field 'requestDepositButton'", Button.class);
    view7f0900cb = view;
    // DebouncingOnClickListener forwards one click and drops further clicks until the main thread
    // has moved on, so a quick double tap sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentShipmentDetailsDeposits target = this.target;
    // Calling unbind a second time throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awesomeDepositTitleTextView = null;
    target.requestDepositView = null;
    target.depositsSpinner = null;
    target.depositValueEditText = null;
    target.requestDepositButton = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous handler, which captured the fragment, so the
    // button no longer holds a reference to it.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
