/*
 * Resolves data binding for this module's single bound layout,
 * activity_image_selection_approvment, by mapping its layout id and root view tag to
 * ActivityImageSelectionApprovmentBindingImpl. getLayoutId and convertBrIdToString answer reverse
 * lookups from two static tables. collectDependencies adds the base adapters mapper so lookups
 * this mapper cannot answer can be resolved there.
 */
package com.evdezo.base_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdezo.base_module.databinding.ActivityImageSelectionApprovmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Is used to generate a single location for the databinding library to use
 * to resolve usages of databinding within the library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal index for the layout; it must stay above zero, because a zero from the lookup means
   * an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYIMAGESELECTIONAPPROVMENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_selection_approvment, LAYOUT_ACTIVITYIMAGESELECTIONAPPROVMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout id not registered above falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGESELECTIONAPPROVMENT: {
          // The root view tag must name this exact layout variant; a known layout with a different
          // tag throws IllegalArgumentException rather than returning null.
          if ("layout/activity_image_selection_approvment_0".equals(tag)) {
            return new ActivityImageSelectionApprovmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_selection_approvment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and the switch below has no cases, so a known id with
    // a tagged first view still returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: the tag layout/activity_image_selection_approvment_0 yields
    // the R.layout id, and any other tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes keep these tables out of the outer class's static initialisation; Java
   * builds each one only when it is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_image_selection_approvment_0", R.layout.activity_image_selection_approvment);
    }
  }
}
