/*
 * Connects DialogChangeStatus to its inflated view. It looks up the recycler view into the
 * target's field and routes taps on the dismiss text to target.onClick through a debouncing
 * listener. unbind clears both, and can succeed only once.
 */
package com.evdezo.go.ui.dialogs.change_status;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class DialogChangeStatus_ViewBinding implements Unbinder {
    private DialogChangeStatus target;

    private View tvDismissView;

    @UiThread
    public DialogChangeStatus_ViewBinding(final DialogChangeStatus target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found; the message names the field that needed it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
        tvDismissView = view;
        // The debouncing listener collapses rapid repeated taps into a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogChangeStatus target = this.target;
        // The target is cleared on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        tvDismissView.setOnClickListener(null);
        tvDismissView = null;
    }
}
