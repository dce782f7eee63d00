/*
 * Writes each form view straight into the activity's fields, which must be visible to this class,
 * and keeps the add button so that unbind can detach its listener. Construct it once the layout is
 * set, since every view is required, and unbind it once; unbind nulls everything again.
 */
package com.evdezo.go.ui.activities.add_carrier;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.go.R;

/**
 * Binds the add-carrier form's views into the activity's fields and routes clicks on the add
 * button to onViewClicked.
 */
public class ActivityAddCarrier_ViewBinding implements Unbinder {
  private ActivityAddCarrier target;

  private View addCarrierButtonView;

  @UiThread
  public ActivityAddCarrier_ViewBinding(ActivityAddCarrier target) {
    // The decor view contains the content set with setContentView, so the search covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAddCarrier_ViewBinding(final ActivityAddCarrier target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the text names the field in that message.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEditText'", EditText.class);
    target.mobileTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mobileTextInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEditText'", EditText.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.plateEditText = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'plateEditText'", EditText.class);
    target.plateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_plate, "field 'plateTextInputLayout'", TextInputLayout.class);
    target.vehicleTypesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_vehicle_types, "field 'vehicleTypesSpinner'", Spinner.class);
    target.areasSpinner = Utils.findRequiredViewAsType(source, R.id.sp_areas, "field 'areasSpinner'", Spinner.class);
    target.citiesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'citiesSpinner'", Spinner.class);
    // Example: a layout without btn_add_carrier fails here, and the message names method
    // onViewClicked as the binding that needed it.
    view = Utils.findRequiredView(source, R.id.btn_add_carrier, "method 'onViewClicked'");
    addCarrierButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue next runs, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddCarrier target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.nameTextInputLayout = null;
    target.mobileEditText = null;
    target.mobileTextInputLayout = null;
    target.passwordEditText = null;
    target.passwordTextInputLayout = null;
    target.plateEditText = null;
    target.plateTextInputLayout = null;
    target.vehicleTypesSpinner = null;
    target.areasSpinner = null;
    target.citiesSpinner = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    addCarrierButtonView.setOnClickListener(null);
    addCarrierButtonView = null;
  }
}
