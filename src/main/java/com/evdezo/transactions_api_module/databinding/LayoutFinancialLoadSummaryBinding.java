/*
 * Holds the four text views of a financial summary layout rooted at a LinearLayout. Callers either
 * inflate the layout or bind an existing view. bind looks up deductions, fees, price and total by
 * id in that order and either returns a holder with final references or stops at the first id
 * absent from the tree. getRoot returns the LinearLayout that bind was given.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class LayoutFinancialLoadSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinancialSummaryDeductions;

  @NonNull
  public final TextView tvFinancialSummaryFees;

  @NonNull
  public final TextView tvFinancialSummaryPrice;

  @NonNull
  public final TextView tvFinancialSummaryTotal;

  /**
   * Only bind calls this, after proving that each view exists.
   */
  private LayoutFinancialLoadSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFinancialSummaryDeductions, @NonNull TextView tvFinancialSummaryFees,
      @NonNull TextView tvFinancialSummaryPrice, @NonNull TextView tvFinancialSummaryTotal) {
    this.rootView = rootView;
    this.tvFinancialSummaryDeductions = tvFinancialSummaryDeductions;
    this.tvFinancialSummaryFees = tvFinancialSummaryFees;
    this.tvFinancialSummaryPrice = tvFinancialSummaryPrice;
    this.tvFinancialSummaryTotal = tvFinancialSummaryTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinancialLoadSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinancialLoadSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself; the parent
    // only supplies layout params, and attaching happens in the addView step when requested.
    View root = inflater.inflate(R.layout.layout_financial_load_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinancialLoadSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.tv_financial_summary_deductions;
      TextView tvFinancialSummaryDeductions = rootView.findViewById(id);
      if (tvFinancialSummaryDeductions == null) {
        break missingId;
      }

      id = R.id.tv_financial_summary_fees;
      TextView tvFinancialSummaryFees = rootView.findViewById(id);
      if (tvFinancialSummaryFees == null) {
        break missingId;
      }

      id = R.id.tv_financial_summary_price;
      TextView tvFinancialSummaryPrice = rootView.findViewById(id);
      if (tvFinancialSummaryPrice == null) {
        break missingId;
      }

      id = R.id.tv_financial_summary_total;
      TextView tvFinancialSummaryTotal = rootView.findViewById(id);
      if (tvFinancialSummaryTotal == null) {
        break missingId;
      }

      // Reached after all four lookups pass; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new LayoutFinancialLoadSummaryBinding((LinearLayout) rootView,
          tvFinancialSummaryDeductions, tvFinancialSummaryFees, tvFinancialSummaryPrice,
          tvFinancialSummaryTotal);
    }
    // id names the lookup that failed, for example tv_financial_summary_fees when deductions was
    // found but fees was not. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
