/*
 * Holds typed references to the six views of financial_bottom_sheet, set once through the
 * constructor by the concrete subclass from its view map. An instance comes either from inflate,
 * which inflates the layout, or from bind, which wraps an already inflated root; both use the
 * default data-binding component, and the wallet's binder mapper picks the class by layout id and
 * root tag.
 */
package com.evdezo.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.wallet.R;

/**
 * Data binding of the financial breakdown sheet (financial_bottom_sheet): the breakdown rows, the
 * total with its currency, the loading spinner and the two buttons.
 */
public abstract class FinancialBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnViewShipment;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvFinancialCategories;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  /**
   * The subclass passes 0 local fields, since it observes none.
   */
  protected FinancialBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnViewShipment, ProgressBar pbLoading,
      RecyclerView rvFinancialCategories, TextView tvPrice, TextView tvPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnViewShipment = btnViewShipment;
    this.pbLoading = pbLoading;
    this.rvFinancialCategories = rvFinancialCategories;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @NonNull
  public static FinancialBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FinancialBottomSheetBinding>inflateInternal(inflater,
        R.layout.financial_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinancialBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static FinancialBottomSheetBinding bind(@NonNull View view) {
    // The view must carry the layout's exact tag, or DataBinderMapperImpl throws.
    return (FinancialBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.financial_bottom_sheet);
  }
}
