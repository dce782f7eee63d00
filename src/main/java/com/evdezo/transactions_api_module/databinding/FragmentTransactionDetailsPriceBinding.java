/*
 * Gives typed access to the views of the fragment_transaction_details_price layout. Both inflate
 * overloads build the layout and hand its root to bind. bind finds sixteen required child views by
 * id in a fixed order and passes them, with the root, to the private constructor. The first view
 * not found stops the search, and bind throws a NullPointerException naming that view's resource.
 * After construction the references never change, so callers read the public fields and getRoot
 * directly.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

/**
 * Only bind creates instances, since the constructor is private, so every instance reflects one
 * view tree in which all sixteen lookups succeeded.
 */
public final class FragmentTransactionDetailsPriceBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type; read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBelowPrice;

  @NonNull
  public final Barrier barrierBelowReturnPrice;

  @NonNull
  public final TextView faMoneyType;

  @NonNull
  public final TextView faReturnMoneyType;

  @NonNull
  public final Group groupReturnPrice;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvFinancialCategories;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvNtn;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvReturnMoneyType;

  @NonNull
  public final TextView tvReturnPrice;

  @NonNull
  public final TextView tvReturnPriceUnit;

  /**
   * Only stores references. The non-null promise on each field holds because bind breaks out
   * before calling this whenever a lookup returns null.
   */
  private FragmentTransactionDetailsPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBelowPrice, @NonNull Barrier barrierBelowReturnPrice,
      @NonNull TextView faMoneyType, @NonNull TextView faReturnMoneyType,
      @NonNull Group groupReturnPrice, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvFinancialCategories, @NonNull TextView tvMoneyType,
      @NonNull TextView tvNtn, @NonNull TextView tvOldPrice, @NonNull TextView tvPer,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvReturnMoneyType, @NonNull TextView tvReturnPrice,
      @NonNull TextView tvReturnPriceUnit) {
    this.rootView = rootView;
    this.barrierBelowPrice = barrierBelowPrice;
    this.barrierBelowReturnPrice = barrierBelowReturnPrice;
    this.faMoneyType = faMoneyType;
    this.faReturnMoneyType = faReturnMoneyType;
    this.groupReturnPrice = groupReturnPrice;
    this.pbLoading = pbLoading;
    this.rvFinancialCategories = rvFinancialCategories;
    this.tvMoneyType = tvMoneyType;
    this.tvNtn = tvNtn;
    this.tvOldPrice = tvOldPrice;
    this.tvPer = tvPer;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvReturnMoneyType = tvReturnMoneyType;
    this.tvReturnPrice = tvReturnPrice;
    this.tvReturnPriceUnit = tvReturnPriceUnit;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without layout params from any container.
   */
  @NonNull
  public static FragmentTransactionDetailsPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given: here the parent only supplies layout params,
    // and attaching happens below. That way bind always gets the layout's own root, not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_transaction_details_price, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailsPriceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A full pass returns from inside this block, so the code after it runs only after a break,
    // that is, when some lookup found nothing.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. With tv_ntn
      // absent, for example, the eight earlier lookups succeed and the message names tv_ntn even
      // if later views are also absent.
      id = R.id.barrier_below_price;
      Barrier barrierBelowPrice = rootView.findViewById(id);
      if (barrierBelowPrice == null) {
        break missingId;
      }

      id = R.id.barrier_below_return_price;
      Barrier barrierBelowReturnPrice = rootView.findViewById(id);
      if (barrierBelowReturnPrice == null) {
        break missingId;
      }

      id = R.id.fa_money_type;
      TextView faMoneyType = rootView.findViewById(id);
      if (faMoneyType == null) {
        break missingId;
      }

      id = R.id.fa_return_money_type;
      TextView faReturnMoneyType = rootView.findViewById(id);
      if (faReturnMoneyType == null) {
        break missingId;
      }

      id = R.id.group_return_price;
      Group groupReturnPrice = rootView.findViewById(id);
      if (groupReturnPrice == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_financial_categories;
      RecyclerView rvFinancialCategories = rootView.findViewById(id);
      if (rvFinancialCategories == null) {
        break missingId;
      }

      id = R.id.tv_money_type;
      TextView tvMoneyType = rootView.findViewById(id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_ntn;
      TextView tvNtn = rootView.findViewById(id);
      if (tvNtn == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = rootView.findViewById(id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_return_money_type;
      TextView tvReturnMoneyType = rootView.findViewById(id);
      if (tvReturnMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_return_price;
      TextView tvReturnPrice = rootView.findViewById(id);
      if (tvReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_return_price_unit;
      TextView tvReturnPriceUnit = rootView.findViewById(id);
      if (tvReturnPriceUnit == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FragmentTransactionDetailsPriceBinding((ConstraintLayout) rootView,
          barrierBelowPrice, barrierBelowReturnPrice, faMoneyType, faReturnMoneyType,
          groupReturnPrice, pbLoading, rvFinancialCategories, tvMoneyType, tvNtn, tvOldPrice,
          tvPer, tvPrice, tvPriceUnit, tvReturnMoneyType, tvReturnPrice, tvReturnPriceUnit);
    }
    // getResourceName yields the full package:type/entry form, so the message names the view, not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
