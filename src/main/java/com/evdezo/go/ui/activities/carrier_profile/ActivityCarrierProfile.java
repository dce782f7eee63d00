/*
 * Edits a carrier's profile opened from a list: the carrier passed in the intent is shown at once,
 * then replaced by the full profile the view model loads, which also brings the partner details
 * and the chosen accessories. Spinners are backed by the lists of CarrierSpinnersViewModel, so a
 * spinner position is an index into them, and the chosen city drives the areas list. Saving checks
 * name and birth date, writes the spinner choices into the carrier and asks the view model to
 * update it; success returns the result intent and closes the screen.
 */
package com.evdezo.go.ui.activities.carrier_profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.abdeveloper.library.MultiSelectDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.R;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.MultiSelectBaseModel;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.components.date_picker.DialogDatePicker;
import com.evdezo.go.view_models.CarrierSpinnersViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A carrier's profile: name, birth date, vehicle type, city and area and accessories can be edited
 * and saved; the partner the carrier works for is shown. Saving returns the updated carrier.
 */
public class ActivityCarrierProfile extends ActivityBase implements DialogDatePicker.ViewDatePicker {

    @BindView(R.id.til_name)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.et_name)
    EditText nameEditText;
    @BindView(R.id.et_mobile_number)
    EditText mobileNumberEditText;
    @BindView(R.id.et_birth_date)
    EditText birthDateEditText;
    @BindView(R.id.sp_vehicle_types)
    Spinner vehicleTypesSpinner;
    @BindView(R.id.sp_cities)
    Spinner citiesSpinner;
    @BindView(R.id.sp_areas)
    Spinner areasSpinner;
    @BindView(R.id.ll_accessories)
    LinearLayout accessoriesView;
    @BindView(R.id.tv_no_accessories_assigned)
    TextView noAccessoriesAssignedTextView;
    @BindView(R.id.tv_partner_entity_name)
    TextView partnerEntityNameTextView;
    @BindView(R.id.tv_partner_name)
    TextView partnerNameTextView;
    @BindView(R.id.tv_partner_mobile_number)
    TextView partnerMobileTextView;

    private CarrierProfileViewModel carrierProfileViewModel;
    private CarrierSpinnersViewModel carrierSpinnersViewModel;
    private Carrier carrier;
    /**
     * The date sent on save; set from the loaded profile or the picker, and required before
     * saving.
     */
    private Date birthDate;
    /**
     * Area to select once the areas of the loaded city are in their spinner.
     */
    private String pendingAreaKey;

    @Override
    protected int getContentView() {
        return R.layout.activity_carrier_profile;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be present: fillCarrier and the load read it straight away.
        carrier = getIntent().getParcelableExtra("CARRIER_MODEL");
        // The city listener goes in before the adapters, so the first city selection, reported
        // after layout, already fills the areas spinner.
        initializeListeners();
        fillSpinners();
        fillCarrier();

        showProgress(getString(R.string.loading));
        // The carrier observer dismisses this dialog once the profile arrives; a failure dismisses
        // it too.
        carrierProfileViewModel.getDriverInfo(carrier);
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_carrier_profile);
    }

    @Override
    protected void initializeValues() {
        carrierProfileViewModel = ViewModelProviders.of(this).get(CarrierProfileViewModel.class);
        // Lists are filled here, before create, because fillSpinners and fillCarrier read them.
        carrierProfileViewModel.fillMultiSelectBaseModel();
        carrierSpinnersViewModel = ViewModelProviders.of(this).get(CarrierSpinnersViewModel.class);
        carrierSpinnersViewModel.fillArrayLists();
    }

    @Override
    protected void initializeObservers() {
        // The loaded carrier replaces the one from the intent, so the save later edits the full
        // profile.
        carrierProfileViewModel.getCarrierModelMutableLiveData().observe(this, carrier -> {
            hideProgress();
            this.carrier = carrier;
            fillCarrier();
            // Accessories come from the view model's selection, not from the carrier object.
            fillAccessories(carrierProfileViewModel.getSelectedAccessories());
        });

        carrierProfileViewModel.getPartnerModelMutableLiveData().observe(this, partnerModel -> {
            partnerEntityNameTextView.setText(partnerModel.getEntityName());
            partnerNameTextView.setText(partnerModel.getName());
            partnerMobileTextView.setText(partnerModel.getMobileNumber());
        });

        // 705 is the only success posted: the profile was saved.
        carrierProfileViewModel.getSuccessResponseLiveData().observe(this, requestCode -> {
            hideProgress();
            Utilities.showToast(this, getString(R.string.profile_updated_successfully));
            // prepareResponse builds the result intent around the edited carrier for the caller.
            setResult(Activity.RESULT_OK, carrierProfileViewModel.prepareResponse(carrier));
            finish();
        });

        // Any posted failure, load or save, gets the same toast and the screen stays open.
        carrierProfileViewModel.getFailResponseLiveData().observe(this, requestCode -> {
            hideProgress();
            Utilities.showToast(this, getString(R.string.something_went_wrong));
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

    /**
     * One handler for the three clickable views, branching on the clicked id.
     */
    @OnClick({R.id.et_birth_date, R.id.btn_update_profile, R.id.fl_accessories})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.et_birth_date) {
            showDatePicker();
        } else if (id == R.id.btn_update_profile) {
            updateProfile();
        } else if (id == R.id.fl_accessories) {
            showAccessoriesDialog();
        }
    }

    @Override
    public void onDateSelected(String date, Date dateBirth) {
        // Only the Date is sent on save; the text is just what the picker formatted.
        birthDate = dateBirth;
        birthDateEditText.setText(date);
    }

    private void initializeListeners() {
        // Each city brings its own areas, so picking a city refills the areas spinner.
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Points the view model's areas list at the picked city, e.g. position 2 gives the
                // third city's areas.
                carrierSpinnersViewModel.setAreasList(position);
                // A fresh adapter resets the areas selection to the first area unless the pending
                // key then matches one.
                ArrayAdapter<BaseModel> areasAdapter = new ArrayAdapter<>(ActivityCarrierProfile.this,
                        android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getAreasArrayList());
                areasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                areasSpinner.setAdapter(areasAdapter);
                // Kept after use: a spinner may report the same city twice (on layout after a data
                // change); the key matches no area of another city.
                if (pendingAreaKey != null)
                    selectByKey(areasSpinner, carrierSpinnersViewModel.getAreasArrayList(), pendingAreaKey);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Adapters wrap the view model's lists directly, so the selected position indexes the same
     * list that updateProfile reads.
     */
    private void fillSpinners() {
        ArrayAdapter<BaseModel> vehicleTypesAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getVehiclesTypesArrayList());
        vehicleTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleTypesSpinner.setAdapter(vehicleTypesAdapter);

        ArrayAdapter<BaseModelWithList> citiesAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, carrierSpinnersViewModel.getCitiesArrayList());
        citiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citiesSpinner.setAdapter(citiesAdapter);
    }

    /**
     * Shows what is known of the carrier: from the list at first, then the loaded profile.
     */
    private void fillCarrier() {
        // Mobile number is display only; updateProfile never writes it back.
        nameEditText.setText(carrier.getFullName());
        mobileNumberEditText.setText(carrier.getMobileNumber());

        if (!TextUtils.isEmpty(carrier.getDateOfBirth())) {
            birthDateEditText.setText(carrier.getDateOfBirth());
            try {
                // The stored form is zero-padded yyyy-MM-dd; if it fails to parse, birthDate keeps
                // its previous value while the text still shows.
                birthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(carrier.getDateOfBirth());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Without a vehicle type the spinner stays on whatever it showed, and that is what a save
        // will send.
        if (carrier.getVehicleType() != null)
            selectByKey(vehicleTypesSpinner, carrierSpinnersViewModel.getVehiclesTypesArrayList(), carrier.getVehicleType().getKey());

        if (carrier.getCityModel() != null) {
            // Stored before the city is selected, because the city callback that refills areas
            // reads it.
            if (carrier.getAreaModel() != null)
                pendingAreaKey = carrier.getAreaModel().getKey();
            // Example: cities [A, B, C] and key "b" select position 1; if that changes the city,
            // the callback later refills areas for B and picks the pending area.
            selectByKey(citiesSpinner, carrierSpinnersViewModel.getCitiesArrayList(), carrier.getCityModel().getKey());
            // The same city selected again fires no callback, so its shown areas take the key now.
            if (pendingAreaKey != null)
                selectByKey(areasSpinner, carrierSpinnersViewModel.getAreasArrayList(), pendingAreaKey);
        }
    }

    /**
     * Picks the first item whose key equals the given one ignoring case; no match leaves the
     * selection unchanged, and a null list or key does nothing.
     */
    private void selectByKey(Spinner spinner, ArrayList<? extends BaseModel> list, String key) {
        if (list == null || key == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            if (key.equalsIgnoreCase(list.get(i).getKey())) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    private void fillAccessories(ArrayList<BaseModel> accessories) {
        // Old rows are cleared first so a refresh never duplicates accessories.
        accessoriesView.removeAllViews();
        // Null and empty both show the no-accessories label.
        if (accessories == null || accessories.isEmpty()) {
            noAccessoriesAssignedTextView.setVisibility(View.VISIBLE);
            return;
        }
        noAccessoriesAssignedTextView.setVisibility(View.GONE);
        for (BaseModel accessory : accessories) {
            TextView accessoryTextView = new TextView(this);
            accessoryTextView.setText(accessory.getName());
            accessoriesView.addView(accessoryTextView);
        }
    }

    private void showDatePicker() {
        DialogDatePicker dialogDatePicker = new DialogDatePicker();
        Bundle args = new Bundle();
        // Sends the current date unpadded, e.g. 5 March 1990 as 1990-3-5; with no date chosen an
        // empty string goes instead.
        args.putString("BIRTH_DATE", birthDate == null ? "" :
                new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH).format(birthDate));
        dialogDatePicker.setArguments(args);
        dialogDatePicker.show(getSupportFragmentManager(), "datePicker");
    }

    private void showAccessoriesDialog() {
        MultiSelectBaseModel accessoriesModel = carrierProfileViewModel.getAccessoriesMultiSelectBaseModel();
        // Zero minimum lets every accessory be cleared, the maximum equals the number of
        // accessories, and the current selection is preselected by id.
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                .title(accessoriesModel.getTitle())
                .positiveText(getString(R.string.confirm))
                .negativeText(getString(R.string.cancel))
                .setMinSelectionLimit(0)
                .setMaxSelectionLimit(accessoriesModel.getBaseModelArrayList().size())
                .preSelectIDsList(accessoriesModel.getSelectedItems())
                .multiSelectList(accessoriesModel.getMultiSelectModelList())
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        // The ids are stored first; setSelectedAccessories then turns them into
                        // the accessory list to show.
                        accessoriesModel.setSelectedItems(selectedIds);
                        fillAccessories(carrierProfileViewModel.setSelectedAccessories());
                    }

                    // Cancelling keeps the previous selection untouched.
                    @Override
                    public void onCancel() {
                    }
                });
        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
    }

    private void updateProfile() {
        // Clears an earlier error so only a fresh failure shows.
        nameTextInputLayout.setError(null);
        String name = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameTextInputLayout.setError(getString(R.string.error_enter_name));
            return;
        }
        // birthDate, not the text field, decides this, so a date that failed to parse must be
        // picked again.
        if (birthDate == null) {
            Utilities.showToast(this, getString(R.string.error_birth_date));
            return;
        }

        // The carrier is edited in place before the request, and the same object is returned on
        // success.
        carrier.setFullName(name);
        carrier.setVehicleType(carrierSpinnersViewModel.getVehiclesTypesArrayList().get(vehicleTypesSpinner.getSelectedItemPosition()));
        carrier.setCityModel(carrierSpinnersViewModel.getCitiesArrayList().get(citiesSpinner.getSelectedItemPosition()));
        // Accessories are not set here; the view model keeps the chosen ones.
        carrier.setAreaModel(carrierSpinnersViewModel.getAreasArrayList().get(areasSpinner.getSelectedItemPosition()));

        showProgress(getString(R.string.loading));
        carrierProfileViewModel.updateDriverProfile(carrier, birthDate);
    }
}
