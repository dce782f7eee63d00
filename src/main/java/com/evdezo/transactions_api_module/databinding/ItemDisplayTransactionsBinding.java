/*
 * Gives typed access to the views of the item_display_transactions layout, whose root is a
 * FrameLayout. inflate builds the layout and passes the root to bind. bind finds four child views
 * by id, one of them a TransactionView, and hands them to the private constructor. A missing view
 * makes bind throw a NullPointerException naming its resource.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.ui.components.transaction.TransactionView;

/**
 * Instances exist only when all four lookups succeeded, since bind is the only caller of the
 * private constructor.
 */
public final class ItemDisplayTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvDisplayShipment;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TransactionView transactionView;

  @NonNull
  public final TextView tvDate;

  private ItemDisplayTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvDisplayShipment, @NonNull LinearLayout llDate,
      @NonNull TransactionView transactionView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvDisplayShipment = cvDisplayShipment;
    this.llDate = llDate;
    this.transactionView = transactionView;
    this.tvDate = tvDate;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; false keeps the inflater from attaching, so
    // bind receives the item root.
    View root = inflater.inflate(R.layout.item_display_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayTransactionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Order fixes which id is reported: if both cv_display_shipment and tv_date are absent, the
      // message names cv_display_shipment.
      id = R.id.cv_display_shipment;
      CardView cvDisplayShipment = rootView.findViewById(id);
      if (cvDisplayShipment == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.transaction_view;
      TransactionView transactionView = rootView.findViewById(id);
      if (transactionView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type fails with ClassCastException
      // only after all lookups pass.
      return new ItemDisplayTransactionsBinding((FrameLayout) rootView, cvDisplayShipment, llDate,
          transactionView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
