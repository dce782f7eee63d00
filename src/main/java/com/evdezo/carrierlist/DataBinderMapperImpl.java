/*
 * Maps layout tags and binding resource ids to data binders for this module, and lists the mappers
 * of the modules it depends on so the data binding runtime can also consult them. Its layout
 * tables hold no entries and its BR table holds only id 0, so its own lookups find no layout and
 * return null binders or zero ids.
 */
package com.evdezo.carrierlist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so with an empty table this check is
        // false and the method returns null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        // Null or empty view arrays and unknown layout ids return null before view[0] is read;
        // with the table empty, every layoutId takes this path.
        if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 ) {
            return null;
        }
        final Object tag = view[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is present, mapping to "_all"; any other id yields null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evdezo.apibasemodule.DataBinderMapperImpl());
        result.add(new com.evdezo.base_module.DataBinderMapperImpl());
        result.add(new com.evdezo.identity_module.DataBinderMapperImpl());
        result.add(new com.evdezo.transactions_api_module.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
