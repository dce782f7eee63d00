/*
 * Binds the activity's return-load label and received-by-GO button to views found by id, in the
 * ButterKnife binding style, and clears both on unbind.
 */
package com.evdezo.go.ui.activities.shipment_details;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivityShipmentDetails_ViewBinding implements Unbinder {
    private ActivityShipmentDetails target;

    public ActivityShipmentDetails_ViewBinding(ActivityShipmentDetails target) {
        // With no explicit root, views are looked up under the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityShipmentDetails_ViewBinding(ActivityShipmentDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.returnLoadLabel = Utils.findRequiredViewAsType(source, R.id.lbl_return, "field 'returnLoadLabel'", TextView.class);
        target.buttonReceivedByGo = Utils.findRequiredViewAsType(source, R.id.btn_received_by_go, "field 'buttonReceivedByGo'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityShipmentDetails target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnLoadLabel = null;
        target.buttonReceivedByGo = null;
    }
}
