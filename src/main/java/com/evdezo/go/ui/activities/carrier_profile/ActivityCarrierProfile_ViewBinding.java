/*
 * Connects the carrier profile screen's widgets to fields of an ActivityCarrierProfile and sends
 * clicks on three views to its single onClick(View) method. The one-argument constructor searches
 * the activity window's decor view, so the content view must already be set. Each lookup throws if
 * the id is absent or the view has the wrong type, so the layout must hold every listed id. unbind
 * works only once: it nulls the activity's fields and detaches the listeners, and a second call
 * throws.
 */
package com.evdezo.go.ui.activities.carrier_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.go.R;

public class ActivityCarrierProfile_ViewBinding implements Unbinder {
  private ActivityCarrierProfile target;

  /**
   * Kept only so unbind can detach the birth date click listener; the same view is also stored as
   * the activity's birthDateEditText.
   */
  private View birthDateClickView;

  private View updateProfileButtonView;

  private View accessoriesFrameView;

  @UiThread
  public ActivityCarrierProfile_ViewBinding(ActivityCarrierProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarrierProfile_ViewBinding(final ActivityCarrierProfile target, View source) {
    this.target = target;

    View view;
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumberEditText'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks it is an
    // EditText before the assignment.
    view = Utils.findRequiredView(source, R.id.et_birth_date, "field 'birthDateEditText' and method 'onClick'");
    target.birthDateEditText = Utils.castView(view, R.id.et_birth_date, "field 'birthDateEditText'", EditText.class);
    birthDateClickView = view;
    // The debouncing listener drops a click that lands before the previous one has been handled,
    // so a fast double tap reaches onClick once; all three clickable views share the same target
    // method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vehicleTypesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_vehicle_types, "field 'vehicleTypesSpinner'", Spinner.class);
    target.citiesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'citiesSpinner'", Spinner.class);
    target.areasSpinner = Utils.findRequiredViewAsType(source, R.id.sp_areas, "field 'areasSpinner'", Spinner.class);
    target.accessoriesView = Utils.findRequiredViewAsType(source, R.id.ll_accessories, "field 'accessoriesView'", LinearLayout.class);
    target.noAccessoriesAssignedTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_accessories_assigned, "field 'noAccessoriesAssignedTextView'", TextView.class);
    target.partnerEntityNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_partner_entity_name, "field 'partnerEntityNameTextView'", TextView.class);
    target.partnerNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'partnerNameTextView'", TextView.class);
    target.partnerMobileTextView = Utils.findRequiredViewAsType(source, R.id.tv_partner_mobile_number, "field 'partnerMobileTextView'", TextView.class);
    // The update button and accessories frame are only click targets with no activity field, so
    // the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "method 'onClick'");
    updateProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_accessories, "method 'onClick'");
    accessoriesFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCarrierProfile target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextInputLayout = null;
    target.nameEditText = null;
    target.mobileNumberEditText = null;
    target.birthDateEditText = null;
    target.vehicleTypesSpinner = null;
    target.citiesSpinner = null;
    target.areasSpinner = null;
    target.accessoriesView = null;
    target.noAccessoriesAssignedTextView = null;
    target.partnerEntityNameTextView = null;
    target.partnerNameTextView = null;
    target.partnerMobileTextView = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    birthDateClickView.setOnClickListener(null);
    birthDateClickView = null;
    updateProfileButtonView.setOnClickListener(null);
    updateProfileButtonView = null;
    accessoriesFrameView.setOnClickListener(null);
    accessoriesFrameView = null;
  }
}
