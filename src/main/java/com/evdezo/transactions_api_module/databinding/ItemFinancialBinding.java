/*
 * Gives typed access to the views of the item_financial layout, whose root is a RelativeLayout.
 * bind casts the root, which also serves as rlFinancialItem, then finds four TextViews by id and
 * passes everything to the private constructor. The first missing TextView makes bind throw a
 * NullPointerException naming its resource.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ItemFinancialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, since bind assigns both from the one cast.
   */
  @NonNull
  public final RelativeLayout rlFinancialItem;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvFinancialName;

  @NonNull
  public final TextView tvFinancialSign;

  @NonNull
  public final TextView tvFinancialValue;

  private ItemFinancialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFinancialItem, @NonNull TextView tvCurrency,
      @NonNull TextView tvFinancialName, @NonNull TextView tvFinancialSign,
      @NonNull TextView tvFinancialValue) {
    this.rootView = rootView;
    this.rlFinancialItem = rlFinancialItem;
    this.tvCurrency = tvCurrency;
    this.tvFinancialName = tvFinancialName;
    this.tvFinancialSign = tvFinancialSign;
    this.tvFinancialValue = tvFinancialValue;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinancialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the item gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinancialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_financial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinancialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Unlike the other files' casts, this one runs first, so a root of another type throws
      // ClassCastException before any id is checked. Java's definite-assignment rule still accepts
      // the later use of id because every break follows an assignment to it.
      RelativeLayout rlFinancialItem = (RelativeLayout) rootView;

      // Lookup order sets the reported id: with tv_currency and tv_financial_value both absent,
      // the message names tv_currency.
      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_financial_name;
      TextView tvFinancialName = rootView.findViewById(id);
      if (tvFinancialName == null) {
        break missingId;
      }

      id = R.id.tv_financial_sign;
      TextView tvFinancialSign = rootView.findViewById(id);
      if (tvFinancialSign == null) {
        break missingId;
      }

      id = R.id.tv_financial_value;
      TextView tvFinancialValue = rootView.findViewById(id);
      if (tvFinancialValue == null) {
        break missingId;
      }

      return new ItemFinancialBinding((RelativeLayout) rootView, rlFinancialItem, tvCurrency,
          tvFinancialName, tvFinancialSign, tvFinancialValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
