/*
 * Gives typed access to the views of the item_document layout, whose root is a CardView. bind
 * finds three child views by id, an ImageView, a TextView and a ConstraintLayout, and passes them
 * with the root to the private constructor. The first one missing makes bind throw a
 * NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPaymentStatusBackground;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final TextView tvDocLabel;

  /**
   * Stores what bind found without checks of its own; bind guarantees none of the three are null.
   */
  private ItemDocumentBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clPaymentStatusBackground, @NonNull ImageView ivDocument,
      @NonNull TextView tvDocLabel) {
    this.rootView = rootView;
    this.clPaymentStatusBackground = clPaymentStatusBackground;
    this.ivDocument = ivDocument;
    this.tvDocLabel = tvDocLabel;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The three lookups run in field order, so cl_payment_status_background is reported first
      // when several ids are absent.
      id = R.id.cl_payment_status_background;
      ConstraintLayout clPaymentStatusBackground = rootView.findViewById(id);
      if (clPaymentStatusBackground == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = rootView.findViewById(id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tv_doc_label;
      TextView tvDocLabel = rootView.findViewById(id);
      if (tvDocLabel == null) {
        break missingId;
      }

      // The root is cast to CardView only after the lookups, so a different root type surfaces as
      // ClassCastException.
      return new ItemDocumentBinding((CardView) rootView, clPaymentStatusBackground, ivDocument,
          tvDocLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
