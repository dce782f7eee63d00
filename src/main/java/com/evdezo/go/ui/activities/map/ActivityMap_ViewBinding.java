/*
 * Butter Knife binding for ActivityMap. It finds the on-going transactions button and routes its
 * clicks to onViewClicked through a debouncing listener. unbind detaches the listener and drops
 * the references so the activity can be released.
 */
package com.evdezo.go.ui.activities.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivityMap_ViewBinding implements Unbinder {
    private ActivityMap target;

    private View btnOnGoingTransactionsView;

    @UiThread
    public ActivityMap_ViewBinding(ActivityMap target) {
        // With no source view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMap_ViewBinding(final ActivityMap target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_on_going_transactions, "method 'onViewClicked'");
        btnOnGoingTransactionsView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so only one navigation starts per
        // burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        btnOnGoingTransactionsView.setOnClickListener(null);
        btnOnGoingTransactionsView = null;
    }
}
