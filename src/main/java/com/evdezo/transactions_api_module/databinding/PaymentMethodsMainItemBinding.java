/*
 * Binds a payment method card rooted at a CardView, adding a check image and a second info text to
 * the icon and label. bind looks up image_check, image_payment_icon, text_payment and
 * text_payment_info in that order and takes mainView from the root. It throws on the first id it
 * cannot find. Both inflate overloads end in bind.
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

public final class PaymentMethodsMainItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView imagePaymentIcon;

  /**
   * Same object as rootView; it is taken from the root and never looked up.
   */
  @NonNull
  public final CardView mainView;

  @NonNull
  public final TextView textPayment;

  @NonNull
  public final TextView textPaymentInfo;

  private PaymentMethodsMainItemBinding(@NonNull CardView rootView, @NonNull ImageView imageCheck,
      @NonNull ImageView imagePaymentIcon, @NonNull CardView mainView,
      @NonNull TextView textPayment, @NonNull TextView textPaymentInfo) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.imagePaymentIcon = imagePaymentIcon;
    this.mainView = mainView;
    this.textPayment = textPayment;
    this.textPaymentInfo = textPaymentInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout params while the returned view is
    // still the card.
    View root = inflater.inflate(R.layout.payment_methods_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsMainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.image_check;
      ImageView imageCheck = rootView.findViewById(id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_payment_icon;
      ImageView imagePaymentIcon = rootView.findViewById(id);
      if (imagePaymentIcon == null) {
        break missingId;
      }

      // Placed between the icon and text lookups but needs no check, since the root always exists;
      // a root that is not a CardView throws ClassCastException here.
      CardView mainView = (CardView) rootView;

      id = R.id.text_payment;
      TextView textPayment = rootView.findViewById(id);
      if (textPayment == null) {
        break missingId;
      }

      id = R.id.text_payment_info;
      TextView textPaymentInfo = rootView.findViewById(id);
      if (textPaymentInfo == null) {
        break missingId;
      }

      // Reached only when the four looked-up views are all present.
      return new PaymentMethodsMainItemBinding((CardView) rootView, imageCheck, imagePaymentIcon,
          mainView, textPayment, textPaymentInfo);
    }
    // Example: if the icon and text_payment exist but text_payment_info does not, id ends as
    // R.id.text_payment_info and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
