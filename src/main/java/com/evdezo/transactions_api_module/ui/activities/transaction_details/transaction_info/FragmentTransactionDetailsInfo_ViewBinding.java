/*
 * Ties FragmentTransactionDetailsInfo's view fields to the views of its layout and later clears
 * them. The constructor looks up each id under source and assigns the view straight to the
 * fragment's field, so those fields must be visible from this package. unbind clears exactly the
 * same fields. One instance binds one fragment once: construct it after the layout is inflated,
 * and call unbind once, when the views are torn down.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.transaction_info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.transactions_api_module.R;

/**
 * Binds the info card's views (written as ButterKnife writes it); unbind nulls them so the
 * fragment keeps no views after teardown.
 */
public class FragmentTransactionDetailsInfo_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind is detected.
   */
  private FragmentTransactionDetailsInfo target;

  /**
   * Annotated to run on the UI thread, since it reads the view hierarchy and writes view
   * references.
   */
  @UiThread
  public FragmentTransactionDetailsInfo_ViewBinding(FragmentTransactionDetailsInfo target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and its quoted text names the
    // field in the exception message.
    target.boslaView = Utils.findRequiredView(source, R.id.bosla_view, "field 'boslaView'");
    // findRequiredViewAsType also casts the view to TextView and throws with the field's name if
    // the view is of another type.
    target.transactionInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.transaction_info_title_text_view, "field 'transactionInfoTitleTextView'", TextView.class);
    target.awesomeInfoTextView = Utils.findRequiredViewAsType(source, R.id.awesome_info_text_view, "field 'awesomeInfoTextView'", TextView.class);
    target.boslaNameTextView = Utils.findRequiredViewAsType(source, R.id.boslaNameTextView, "field 'boslaNameTextView'", TextView.class);
    target.awesomeBoslaTextView = Utils.findRequiredViewAsType(source, R.id.awesome_bosla_text_view, "field 'awesomeBoslaTextView'", TextView.class);
    target.awesomeGensetAddressTextView = Utils.findRequiredViewAsType(source, R.id.awesome_genset_address_text_view, "field 'awesomeGensetAddressTextView'", TextView.class);
    // Container rows such as this one are bound as plain View, so any view type in the layout will
    // do.
    target.gensetAddressView = Utils.findRequiredView(source, R.id.genset_address_view, "field 'gensetAddressView'");
    target.gensetAddressTextView = Utils.findRequiredViewAsType(source, R.id.genset_address_text_view, "field 'gensetAddressTextView'", TextView.class);
    target.awesomeShippingLine = Utils.findRequiredViewAsType(source, R.id.awesome_shipping_line, "field 'awesomeShippingLine'", TextView.class);
    target.awesomeShipperTextView = Utils.findRequiredViewAsType(source, R.id.awesome_shipper_text_view, "field 'awesomeShipperTextView'", TextView.class);
    target.shippingLineTextView = Utils.findRequiredViewAsType(source, R.id.shipping_line_text_view, "field 'shippingLineTextView'", TextView.class);
    target.bookingNumberTextView = Utils.findRequiredViewAsType(source, R.id.bookingNumberTextView, "field 'bookingNumberTextView'", TextView.class);
    target.shippingLineView = Utils.findRequiredView(source, R.id.shipping_view, "field 'shippingLineView'");
    target.awesomeContainerTypeTextView = Utils.findRequiredViewAsType(source, R.id.awesome_container_type_textView, "field 'awesomeContainerTypeTextView'", TextView.class);
    target.containerView = Utils.findRequiredView(source, R.id.container_view, "field 'containerView'");
    target.containerTypeTextView = Utils.findRequiredViewAsType(source, R.id.containerTypeTextView, "field 'containerTypeTextView'", TextView.class);
    target.containerNumberTextView = Utils.findRequiredViewAsType(source, R.id.containerNumberTextView, "field 'containerNumberTextView'", TextView.class);
    target.shipperView = Utils.findRequiredView(source, R.id.shipper_view, "field 'shipperView'");
    target.shipperNameTextView = Utils.findRequiredViewAsType(source, R.id.shipperNameTextView, "field 'shipperNameTextView'", TextView.class);
    target.commodityTextView = Utils.findRequiredViewAsType(source, R.id.commodityTextView, "field 'commodityTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weightTextView, "field 'weightTextView'", TextView.class);
    target.awesomeVehicleTypeTextView = Utils.findRequiredViewAsType(source, R.id.awesome_vehicle_type_textView, "field 'awesomeVehicleTypeTextView'", TextView.class);
    target.awesomeMultiVehicleTypeTextView = Utils.findRequiredViewAsType(source, R.id.awesome_multi_vehicle_type_textView, "field 'awesomeMultiVehicleTypeTextView'", TextView.class);
    target.numberOfAvailableVehicles = Utils.findRequiredViewAsType(source, R.id.numberOfAvailableVehicles, "field 'numberOfAvailableVehicles'", TextView.class);
    target.vehicleTypeTextView = Utils.findRequiredViewAsType(source, R.id.vehicleTypeTextView, "field 'vehicleTypeTextView'", TextView.class);
    // A new view field on the fragment needs its lookup added here and its matching null-out added
    // in unbind.
    target.vehicleNumberView = Utils.findRequiredView(source, R.id.vehicleNumberView, "field 'vehicleNumberView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTransactionDetailsInfo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding also drops its own reference to the fragment.
    this.target = null;

    // Nulling every view field lets the old view tree be collected while the fragment instance
    // lives on. This list matches the constructor's lookups one for one.
    target.boslaView = null;
    target.transactionInfoTitleTextView = null;
    target.awesomeInfoTextView = null;
    target.boslaNameTextView = null;
    target.awesomeBoslaTextView = null;
    target.awesomeGensetAddressTextView = null;
    target.gensetAddressView = null;
    target.gensetAddressTextView = null;
    target.awesomeShippingLine = null;
    target.awesomeShipperTextView = null;
    target.shippingLineTextView = null;
    target.bookingNumberTextView = null;
    target.shippingLineView = null;
    target.awesomeContainerTypeTextView = null;
    target.containerView = null;
    target.containerTypeTextView = null;
    target.containerNumberTextView = null;
    target.shipperView = null;
    target.shipperNameTextView = null;
    target.commodityTextView = null;
    target.weightTextView = null;
    target.awesomeVehicleTypeTextView = null;
    target.awesomeMultiVehicleTypeTextView = null;
    target.numberOfAvailableVehicles = null;
    target.vehicleTypeTextView = null;
    target.vehicleNumberView = null;
  }
}
