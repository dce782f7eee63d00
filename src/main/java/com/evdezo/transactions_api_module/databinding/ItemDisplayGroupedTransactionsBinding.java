/*
 * Gives typed access to the views of the item_display_grouped_transactions layout, rooted in a
 * FrameLayout. inflate builds the layout and hands the root to bind. bind looks up six child views
 * by id, among them a CardView and a TransactionView, and passes them to the private constructor.
 * The first lookup that returns null ends bind with a NullPointerException naming that view's
 * resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.ui.components.transaction.TransactionView;

public final class ItemDisplayGroupedTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPaymentStatusBackground;

  @NonNull
  public final CardView cvDisplayShipment;

  @NonNull
  public final TextView faPaymentStatusIcon;

  @NonNull
  public final LinearLayout llPaymentStatus;

  /**
   * Found by id like the plain widgets. findViewById's generic return type casts at the
   * assignment, so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final TransactionView transactionView;

  @NonNull
  public final TextView tvPaymentStatusName;

  private ItemDisplayGroupedTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPaymentStatusBackground, @NonNull CardView cvDisplayShipment,
      @NonNull TextView faPaymentStatusIcon, @NonNull LinearLayout llPaymentStatus,
      @NonNull TransactionView transactionView, @NonNull TextView tvPaymentStatusName) {
    this.rootView = rootView;
    this.clPaymentStatusBackground = clPaymentStatusBackground;
    this.cvDisplayShipment = cvDisplayShipment;
    this.faPaymentStatusIcon = faPaymentStatusIcon;
    this.llPaymentStatus = llPaymentStatus;
    this.transactionView = transactionView;
    this.tvPaymentStatusName = tvPaymentStatusName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ItemDisplayGroupedTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayGroupedTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it shape layout params while addView below does any
    // attaching, so the returned root is the item itself.
    View root = inflater.inflate(R.layout.item_display_grouped_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayGroupedTransactionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are absent only the first is reported,
      // starting with cl_payment_status_background.
      id = R.id.cl_payment_status_background;
      ConstraintLayout clPaymentStatusBackground = rootView.findViewById(id);
      if (clPaymentStatusBackground == null) {
        break missingId;
      }

      id = R.id.cv_display_shipment;
      CardView cvDisplayShipment = rootView.findViewById(id);
      if (cvDisplayShipment == null) {
        break missingId;
      }

      id = R.id.fa_payment_status_icon;
      TextView faPaymentStatusIcon = rootView.findViewById(id);
      if (faPaymentStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll_payment_status;
      LinearLayout llPaymentStatus = rootView.findViewById(id);
      if (llPaymentStatus == null) {
        break missingId;
      }

      id = R.id.transaction_view;
      TransactionView transactionView = rootView.findViewById(id);
      if (transactionView == null) {
        break missingId;
      }

      id = R.id.tv_payment_status_name;
      TextView tvPaymentStatusName = rootView.findViewById(id);
      if (tvPaymentStatusName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups, so a wrongly typed root is
      // reported as ClassCastException, never as a missing view.
      return new ItemDisplayGroupedTransactionsBinding((FrameLayout) rootView,
          clPaymentStatusBackground, cvDisplayShipment, faPaymentStatusIcon, llPaymentStatus,
          transactionView, tvPaymentStatusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
