/*
 * Concrete binding for the image selection layout, with no variables and no observable fields. A
 * static table maps each view id to a slot in the array that mapBindings fills, and the
 * constructor casts each slot to its field type. Slot 0 holds the root container, which is why the
 * table has 10 entries and the array has 11 slots. A single dirty-flag word tracks pending work:
 * invalidateAll sets a bit and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it, since there is nothing else to bind.
 */
package com.evdezo.base_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdezo.base_module.R;

public class ActivityImageSelectionApprovmentBindingImpl extends ActivityImageSelectionApprovmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected_image, 1);
        sViewsWithIds.put(R.id.tv_cropping_message, 2);
        sViewsWithIds.put(R.id.layout_selection, 3);
        sViewsWithIds.put(R.id.fa_close, 4);
        sViewsWithIds.put(R.id.fa_retake, 5);
        sViewsWithIds.put(R.id.fa_check, 6);
        sViewsWithIds.put(R.id.rg_radio_buttons, 7);
        sViewsWithIds.put(R.id.rb_others, 8);
        sViewsWithIds.put(R.id.rb_receipt, 9);
        sViewsWithIds.put(R.id.rb_Pod, 10);
    }

    public ActivityImageSelectionApprovmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the 10 views with ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityImageSelectionApprovmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order, so each cast must pick the
        // slot that matches its parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag left on the root view during inflation, after which setRootTag stores
        // this binding on the root view.
        this.cltContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; every id leads straight to the return.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observable ever triggers this callback.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so the pass only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
