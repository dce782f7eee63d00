/*
 * Screen where a partner registers a new carrier: it fills the vehicle type and city spinners from
 * CarrierSpinnersViewModel, refills the area spinner whenever a city is chosen, validates the text
 * fields, and sends an add-carrier request for the partner passed in the intent. The response
 * arrives through LiveData observers rather than a return value: success caches the new carrier
 * and opens the document upload step, failure shows a toast. The request model is built from the
 * fields and spinner positions at submit time and also stored in AddCarrierViewModel.
 */
package com.evdezo.go.ui.activities.add_carrier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.base_module.components.text_views.FontManager;
import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.view_models.CarrierSpinnersViewModel;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.add_carrier.AddCarrierIdentityModuleViewModel;

public class ActivityAddCarrier extends ActivityBase {

    @BindView(R.id.et_name)
    EditText nameEditText;
    @BindView(R.id.til_name)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.et_mobile)
    EditText mobileEditText;
    @BindView(R.id.til_mobile)
    TextInputLayout mobileTextInputLayout;
    @BindView(R.id.et_password)
    EditText passwordEditText;
    @BindView(R.id.til_password)
    TextInputLayout passwordTextInputLayout;
    @BindView(R.id.et_plate)
    EditText plateEditText;
    @BindView(R.id.til_plate)
    TextInputLayout plateTextInputLayout;
    @BindView(R.id.sp_vehicle_types)
    Spinner vehicleTypesSpinner;
    @BindView(R.id.sp_areas)
    Spinner areasSpinner;
    @BindView(R.id.sp_cities)
    Spinner citiesSpinner;
    /**
     * Field values are captured from the edit texts by setEditTextValues during validation and
     * reused by prepareRequest.
     */
    private String name;
    private String mobile;
    private String password;
    private String plateNumber;
    private AddCarrierViewModel addCarrierViewModel;
    private CarrierSpinnersViewModel carrierSpinnersViewModel;
    /**
     * Partner the new carrier is added under; it comes from the ASSIGNED_PARTNER intent extra and
     * its key is sent with the request, so the extra must be present.
     */
    private AssignUserModel assignUserModel;

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LogHelper.fabricAndFacebookEvents(this, "Open Add Carrier Screen");
        // fillSpinners reads carrierSpinnersViewModel, which is created and filled in
        // initializeValues, so that hook must have run before create reaches this point.
        getExtras();
        initializeListeners();
        fillSpinners();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_add_carrier);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_carrier;
    }

    @OnClick(R.id.btn_add_carrier)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_carrier:
                // Progress is shown before the call and hidden only by one of the two observers in
                // initializeObservers, which receive the outcome.
                if (isValid()) {
                    showProgress(getString(R.string.loading_add_carrier));
                    AddCarrierRequestModel addCarrierRequestModel = prepareRequest();
                    // The request goes to the identity module under the partner's key, tagged with
                    // the GO app name.
                    IdentityModuleController.getInstance(this, "GO").
                            addCarrier(assignUserModel.getKey(), addCarrierRequestModel, EnumAppName.GO);
                }
                break;
        }
    }

    @Override
    protected void initializeValues() {

        passwordTextInputLayout.setTypeface(FontManager.getRegularTypeface(this));
        addCarrierViewModel = ViewModelProviders.of(this).get(AddCarrierViewModel.class);
        carrierSpinnersViewModel = ViewModelProviders.of(this).get(CarrierSpinnersViewModel.class);
        carrierSpinnersViewModel.fillArrayLists();
    }

    @Override
    protected void initializeObservers() {
        // The identity module view model is obtained from this activity's provider, the same scope
        // the controller's result is expected to reach through these LiveData streams.
        AddCarrierIdentityModuleViewModel addCarrierIdentityModuleViewModel = ViewModelProviders.of(this).get(AddCarrierIdentityModuleViewModel.class);
        addCarrierIdentityModuleViewModel.getCarrierKeyMutableLiveData().observe(this, carrierKey -> {
            hideProgress();
            LogHelper.fabricAndFacebookEvents(this, "Add Carrier Success");
            // The new key is handed to the view model that already holds the submitted request
            // from prepareRequest, then the flow moves on to uploading the carrier's documents.
            addCarrierViewModel.addCarrierToCached(carrierKey);
            navigationHelper.uploadCarrierDocumentNavigation(carrierKey);
        });

        // Any error code is reported with the same already-added message; the code itself is not
        // inspected.
        addCarrierIdentityModuleViewModel.getFailResponseErrorCode().observe(this, integer -> {
            hideProgress();
            LogHelper.fabricAndFacebookEvents(this, "Add Carrier Failed");
            Utilities.showToast(this, getString(R.string.user_added_before));
        });
    }

    private void getExtras() {
        assignUserModel = getIntent().getParcelableExtra("ASSIGNED_PARTNER");
    }

    private void initializeListeners() {

        // Each city selection rebuilds the area list for that position and sets a new adapter, so
        // the area spinner always lists the areas of the currently selected city and its selection
        // resets.
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                carrierSpinnersViewModel.setAreasList(position);
                ArrayAdapter<BaseModel> areasArAdapter = new ArrayAdapter<>(ActivityAddCarrier.this,
                        android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getAreasArrayList());

                areasArAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                areasSpinner.setAdapter(areasArAdapter);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void fillSpinners() {

        ArrayAdapter<BaseModel> vehicleTypesModelAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getVehiclesTypesArrayList());
        vehicleTypesModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleTypesSpinner.setAdapter(vehicleTypesModelAdapter);

        ArrayAdapter<BaseModelWithList> citiesArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getCitiesArrayList());
        citiesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citiesSpinner.setAdapter(citiesArrayAdapter);
    }

    /**
     * Every check runs, so all invalid fields show their errors at once; view only records that
     * some check failed, and the result is true only when none did. Example: name filled, mobile
     * matching the country regex, password "abc" and an empty plate show two errors and return
     * false.
     */
    private boolean isValid() {

        removeErrorMessages();
        setEditTextValues();

        View view = null;

        if (TextUtils.isEmpty(plateNumber)) {
            view = plateEditText;
            UtilitiesText.showTextInputLayoutError(plateTextInputLayout, getString(R.string.error_plate_number));
        }

        if (TextUtils.isEmpty(password)) {
            view = passwordEditText;
            UtilitiesText.showTextInputLayoutError(passwordTextInputLayout, getString(R.string.error_password));
        } else if (UtilitiesText.isWrongRegex(password, "^.{6,30}$")) {
            view = passwordEditText;
            UtilitiesText.showTextInputLayoutError(passwordTextInputLayout, getString(R.string.error_password_must_exceed_six_character));
        }

        if (TextUtils.isEmpty(mobile)) {
            view = mobileEditText;
            UtilitiesText.showTextInputLayoutError(mobileTextInputLayout, getString(R.string.error_mobile));
        } else if (UtilitiesText.isWrongRegex(mobile, EnumCountry.getMobileRegex(preferenceHelper.getCountry()))) {
            view = mobileEditText;
            UtilitiesText.showTextInputLayoutError(mobileTextInputLayout, getString(R.string.error_mobile_invalid));
        }

        if (TextUtils.isEmpty(name)) {
            view = nameEditText;
            UtilitiesText.showTextInputLayoutError(nameTextInputLayout, getString(R.string.error_enter_name));
        }
        return view == null;
    }

    /**
     * Errors are cleared first so that a field fixed since the last attempt no longer shows its
     * old message.
     */
    private void removeErrorMessages() {
        UtilitiesText.removeTextInputLayoutError(nameTextInputLayout);
        UtilitiesText.removeTextInputLayoutError(mobileTextInputLayout);
        UtilitiesText.removeTextInputLayoutError(passwordTextInputLayout);
        UtilitiesText.removeTextInputLayoutError(plateTextInputLayout);
    }

    private void setEditTextValues() {
        name = nameEditText.getText().toString().trim();
        mobile = mobileEditText.getText().toString().trim();
        // The password is kept as typed, while the other three values are trimmed of surrounding
        // whitespace.
        password = passwordEditText.getText().toString();
        plateNumber = plateEditText.getText().toString().trim();
    }

    /**
     * Spinner positions index straight into the view model's lists, so each spinner needs a
     * selection; the area list must be the one built for the selected city, which the city
     * listener keeps in step.
     */
    private AddCarrierRequestModel prepareRequest() {
        AddCarrierRequestModel addCarrierRequestModel = new AddCarrierRequestModel();
        addCarrierRequestModel.setName(name);
        addCarrierRequestModel.setMobile(mobile);
        addCarrierRequestModel.setPassword(password);
        addCarrierRequestModel.setPlateNumber(plateNumber);
        addCarrierRequestModel.setVehicleModel(carrierSpinnersViewModel.getVehiclesTypesArrayList().
                get(vehicleTypesSpinner.getSelectedItemPosition()));
        addCarrierRequestModel.setCityModel(carrierSpinnersViewModel.getCitiesArrayList().get(citiesSpinner.getSelectedItemPosition()));
        addCarrierRequestModel.setAreaModel(carrierSpinnersViewModel.getAreasArrayList().get(areasSpinner.getSelectedItemPosition()));

        addCarrierViewModel.setAddCarrierRequestModel(addCarrierRequestModel);
        return addCarrierRequestModel;
    }

    private void tempGoToUploadActivity() {
        navigationHelper.uploadCarrierDocumentNavigation("acc4b18bf7660855e84");
    }

}
