/*
 * Binds a card layout for one payment method, giving access to its icon, its text and the card
 * itself. bind resolves the icon and text by id, reuses the root as mainView, then builds the
 * holder. inflate creates the card and defers to bind.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class PaymentMethodsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imagePaymentIcon;

  /**
   * The root card itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView mainView;

  @NonNull
  public final TextView textPayment;

  private PaymentMethodsItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imagePaymentIcon, @NonNull CardView mainView,
      @NonNull TextView textPayment) {
    this.rootView = rootView;
    this.imagePaymentIcon = imagePaymentIcon;
    this.mainView = mainView;
    this.textPayment = textPayment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card, not the parent, comes back; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.payment_methods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.image_payment_icon;
      ImageView imagePaymentIcon = rootView.findViewById(id);
      if (imagePaymentIcon == null) {
        break missingId;
      }

      // No lookup or null check here: mainView is the root cast to CardView, so it cannot be
      // missing, only of the wrong type.
      CardView mainView = (CardView) rootView;

      id = R.id.text_payment;
      TextView textPayment = rootView.findViewById(id);
      if (textPayment == null) {
        break missingId;
      }

      return new PaymentMethodsItemBinding((CardView) rootView, imagePaymentIcon, mainView,
          textPayment);
    }
    // id holds whichever of image_payment_icon or text_payment failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
