/*
 * Tells the data-binding runtime which binding to build for a layout id and a root view's tag, and
 * which property name a BR id has. Only the financial_bottom_sheet layout with its one exact tag
 * is recognised, and the base-adapters mapper is listed as the single dependency.
 */
package com.evdezo.wallet;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdezo.wallet.databinding.FinancialBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wallet's data-binding mapper: its one data-binding layout, financial_bottom_sheet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null rather than an error.
    if (layoutId != R.layout.financial_bottom_sheet) {
      return null;
    }
    Object tag = view.getTag();
    // Without a tag the view can't be matched to a binding, so this fails instead of returning
    // null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/financial_bottom_sheet_0".equals(tag)) {
      return new FinancialBottomSheetBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for financial_bottom_sheet is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of getDataBinder: the exact tag gives the layout id, and anything else, null
    // included, gives 0.
    return "layout/financial_bottom_sheet_0".equals(tag) ? R.layout.financial_bottom_sheet : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
