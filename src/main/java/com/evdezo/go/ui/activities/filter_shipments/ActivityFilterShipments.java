package com.evdezo.go.ui.activities.filter_shipments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.evdezo.base_module.components.filters.DelegatesKt;
import com.evdezo.base_module.components.filters.FilterMultiSelectView;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.databinding.ContentActivityFilterShipmentsBinding;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.Shipper;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.view_models.GetCarriersViewModel;
import com.evdezo.go.view_models.GetPartnersViewModel;
import com.evdezo.go.view_models.GetShippersViewModel;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Filters for the shipment lists: ids and numbers, a date range and multi-selects for vehicle,
 * commodity, status, load type, shipper, partner and carrier. Opens on the FILTERED_MODEL extra and
 * returns the applied filter under the same key. A from date after the to date is refused.
 */
public class ActivityFilterShipments extends ActivityBase {

    private ContentActivityFilterShipmentsBinding binding;
    private PresenterFilterShipments presenterFilterShipments;
    private ShipmentsFilterModel shipmentsFilterModel;

    private GetShippersViewModel getShippersViewModel;
    private GetPartnersViewModel getPartnersViewModel;
    private GetCarriersViewModel getCarriersViewModel;

    /**
     * Chosen dates as shown (dd-MM-yyyy) and as sent (yyyy-MM-dd); empty when none.
     */
    private String from = "", to = "", formattedFrom = "", formattedTo = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_filter_shipments;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fillView();
        setupFilterViews();

        binding.llFromDate.setOnClickListener(v -> showDatePicker(true));
        binding.llToDate.setOnClickListener(v -> showDatePicker(false));
        binding.btnFilter.setOnClickListener(v -> applyFilter());

        getShippersViewModel.getShippers();
        getPartnersViewModel.getPartners();
        getCarriersViewModel.getCarriers();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_filter_shipments);
    }

    @Override
    protected void initializeValues() {
        binding = ContentActivityFilterShipmentsBinding.bind(findViewById(R.id.content));

        shipmentsFilterModel = getIntent().getParcelableExtra("FILTERED_MODEL");
        if (shipmentsFilterModel == null)
            shipmentsFilterModel = new ShipmentsFilterModel();

        presenterFilterShipments = new PresenterFilterShipments(this);

        getShippersViewModel = ViewModelProviders.of(this).get(GetShippersViewModel.class);
        getPartnersViewModel = ViewModelProviders.of(this).get(GetPartnersViewModel.class);
        getCarriersViewModel = ViewModelProviders.of(this).get(GetCarriersViewModel.class);
    }

    /**
     * Shippers, partners and carriers come from the server; each list, once in, gets the filter's
     * selections of its kind.
     */
    @Override
    protected void initializeObservers() {
        getShippersViewModel.getShippersLiveData().observe(this, shippers -> {
            ArrayList<BaseModel> shippersList = new ArrayList<>();
            for (Shipper shipper : shippers)
                shippersList.add(toBaseModel(shipper.getKey(), shipper.getName()));
            presenterFilterShipments.setShippersList(shippersList);
            restoreSelections(shipmentsFilterModel.getShippers(), EnumFilterShipments.Shippers, binding.msvShippers);
        });
        getPartnersViewModel.getPartnersListMutableLiveData().observe(this, partners -> {
            ArrayList<BaseModel> partnersList = new ArrayList<>();
            for (AssignUserModel partner : partners)
                partnersList.add(toBaseModel(partner.getKey(), partner.getName()));
            presenterFilterShipments.setPartnersList(partnersList);
            restoreSelections(shipmentsFilterModel.getPartners(), EnumFilterShipments.Partners, binding.msvPartners);
        });
        getCarriersViewModel.getCarriersListMutableLiveData().observe(this, carriers -> {
            ArrayList<BaseModel> carriersList = new ArrayList<>();
            for (Carrier carrier : carriers)
                carriersList.add(toBaseModel(carrier.getKey(), carrier.getFullName()));
            presenterFilterShipments.setCarriersList(carriersList);
            restoreSelections(shipmentsFilterModel.getCarriers(), EnumFilterShipments.Carriers, binding.msvCarriers);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private BaseModel toBaseModel(String key, String name) {
        BaseModel baseModel = new BaseModel();
        baseModel.setKey(key);
        baseModel.setName(name);
        return baseModel;
    }

    /**
     * Shows the incoming filter: its texts, dates and the selections of the fixed lists.
     */
    private void fillView() {
        binding.etShipmentId.setText(shipmentsFilterModel.getShipmentId());
        binding.etBookingNumber.setText(shipmentsFilterModel.getBookingNumber());
        binding.etVehiclePlateNumber.setText(shipmentsFilterModel.getVehiclePlateNumber());
        binding.etContainerId.setText(shipmentsFilterModel.getContainerId());

        if (shipmentsFilterModel.getFrom() != null && !shipmentsFilterModel.getFrom().isEmpty()) {
            from = shipmentsFilterModel.getFrom();
            formattedFrom = shipmentsFilterModel.getFormattedFrom();
        }
        if (shipmentsFilterModel.getTo() != null && !shipmentsFilterModel.getTo().isEmpty()) {
            to = shipmentsFilterModel.getTo();
            formattedTo = shipmentsFilterModel.getFormattedTo();
        }
        showDate(from, binding.tvFrom, binding.tvFromPlaceholder);
        showDate(to, binding.tvTo, binding.tvToPlaceholder);

        presenterFilterShipments.setSelectedValuesList(shipmentsFilterModel.getVehicles(), EnumFilterShipments.VehicleTypes);
        presenterFilterShipments.setSelectedValuesList(shipmentsFilterModel.getCommodities(), EnumFilterShipments.CommodityTypes);
        presenterFilterShipments.setSelectedValuesList(shipmentsFilterModel.getStatuses(), EnumFilterShipments.Statuses);
        presenterFilterShipments.setSelectedValuesList(FilterUtils.extractTransactionTypesFromFilter(shipmentsFilterModel), EnumFilterShipments.LoadTypes);
    }

    private void setupFilterViews() {
        setupFilterView(binding.msvVehicleType, EnumFilterShipments.VehicleTypes);
        setupFilterView(binding.msvCommodity, EnumFilterShipments.CommodityTypes);
        setupFilterView(binding.msvStatus, EnumFilterShipments.Statuses);
        setupFilterView(binding.msvLoadType, EnumFilterShipments.LoadTypes);
        setupFilterView(binding.msvShippers, EnumFilterShipments.Shippers);
        setupFilterView(binding.msvPartners, EnumFilterShipments.Partners);
        setupFilterView(binding.msvCarriers, EnumFilterShipments.Carriers);
    }

    private void setupFilterView(FilterMultiSelectView view, EnumFilterShipments enumFilterShipments) {
        DelegatesKt.setupFilterView(this, view, presenterFilterShipments.getMultiSelectBaseModel(enumFilterShipments)).getValue();
    }

    /**
     * Setting the model again redraws the view's text with the restored selection.
     */
    private void restoreSelections(List<String> keys, EnumFilterShipments enumFilterShipments, FilterMultiSelectView view) {
        presenterFilterShipments.setSelectedValuesList(keys, enumFilterShipments);
        view.setMultiSelectBaseModel(presenterFilterShipments.getMultiSelectBaseModel(enumFilterShipments));
    }

    private void showDatePicker(boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (datePicker, year, month, day) -> {
            String shownDate = presenterFilterShipments.getDateFormat(year, month, day);
            String sentDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
            if (isFrom) {
                from = shownDate;
                formattedFrom = sentDate;
                showDate(from, binding.tvFrom, binding.tvFromPlaceholder);
            } else {
                to = shownDate;
                formattedTo = sentDate;
                showDate(to, binding.tvTo, binding.tvToPlaceholder);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDate(String date, TextView dateTextView, TextView placeholderTextView) {
        dateTextView.setText(date);
        dateTextView.setVisibility(date.isEmpty() ? View.GONE : View.VISIBLE);
        placeholderTextView.setVisibility(date.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void applyFilter() {
        if (!presenterFilterShipments.isDateValid(from, to)) {
            Utilities.showToast(this, getString(R.string.error_from_date_after_to_date));
            return;
        }

        String shipmentId = binding.etShipmentId.getText().toString().trim();
        String bookingNumber = binding.etBookingNumber.getText().toString().trim();
        String plateNumber = binding.etVehiclePlateNumber.getText().toString().trim();
        String containerId = binding.etContainerId.getText().toString().trim();

        shipmentsFilterModel.setShipmentId(shipmentId);
        shipmentsFilterModel.setBookingNumber(bookingNumber);
        shipmentsFilterModel.setVehiclePlateNumber(plateNumber);
        shipmentsFilterModel.setContainerId(containerId);
        shipmentsFilterModel.setFrom(from);
        shipmentsFilterModel.setTo(to);
        shipmentsFilterModel.setFormattedFrom(formattedFrom);
        shipmentsFilterModel.setFormattedTo(formattedTo);
        presenterFilterShipments.prepareFilterModel(shipmentsFilterModel);

        Events.trackApplyFilter(to, from,
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.CommodityTypes),
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.VehicleTypes),
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.Statuses),
                shipmentId, bookingNumber, plateNumber, containerId,
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.LoadTypes),
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.Shippers),
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.Partners),
                presenterFilterShipments.getSelectedValuesList(EnumFilterShipments.Carriers));

        Intent intent = new Intent();
        intent.putExtra("FILTERED_MODEL", shipmentsFilterModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
