/*
 * Lets the user view a shipment's deposits and request a new one. The shipment key arrives in the
 * fragment arguments, and createView asks ShipmentsDepositsViewModel for the deposits. The list
 * observer then rebuilds the RecyclerView adapter and fills the type spinner from deposit types
 * stored in preferences. A request sends the chosen type's key and the typed value; the success
 * observer clears the form, the view model posts the extended list back through the same list
 * observer, and the failure observer shows a toast. The view model field is assigned in
 * initializeValues, so that step must come before initializeObservers and createView.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.model.DepositModel;
import com.evdezo.go.ui.activities.base.FragmentBase;

import java.util.ArrayList;

public class FragmentShipmentDetailsDeposits extends FragmentBase {

    @BindView(R.id.fa_deposits_title)
    TextView awesomeDepositTitleTextView;

    @BindView(R.id.ll_request_deposit)
    View requestDepositView;

    @BindView(R.id.sp_deposits)
    Spinner depositsSpinner;

    @BindView(R.id.et_deposit_value)
    EditText depositValueEditText;

    @BindView(R.id.btn_request_deposit)
    Button requestDepositButton;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String shipmentKey;
    private ShipmentsDepositsViewModel shipmentsDepositsViewModel;
    private ArrayList<BaseModel> spinnerDeposits;

    /**
     * Stores the key under SHIPMENT_KEY, the same name getExtras reads, so the key stays in the
     * arguments bundle if the system re-creates the fragment.
     */
    public static FragmentShipmentDetailsDeposits newInstance(String shipmentKey) {
        FragmentShipmentDetailsDeposits fragmentShipmentDeposits = new FragmentShipmentDetailsDeposits();
        Bundle args = new Bundle();
        args.putString("SHIPMENT_KEY", shipmentKey);
        fragmentShipmentDeposits.setArguments(args);
        return fragmentShipmentDeposits;
    }

    @Override
    protected void getExtras() {
        // Without arguments, shipmentKey stays null and is passed on as null to both the load and
        // the request calls.
        if (getArguments() != null) {
            shipmentKey = getArguments().getString("SHIPMENT_KEY");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shipment_details_deposits;
    }

    @Override
    protected void initializeValues() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes and not shared with other fragments.
        shipmentsDepositsViewModel = ViewModelProviders.of(this).get(ShipmentsDepositsViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new DividerItemDecoration(GoApplication.getAppContext(), DividerItemDecoration.VERTICAL));
        // Turns off nested scrolling, so the list does not send its own nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initializeObservers() {
        // Observers are tied to this fragment's lifecycle, so callbacks arrive only while it is at
        // least started.
        shipmentsDepositsViewModel.getDepositsListMutableLiveData()
                .observe(this, depositsList -> {
                    fillDepositsAdapter(depositsList);
                    // The spinner is refilled on every list update, including the update that
                    // follows a successful request.
                    controlDepositsSpinner();
                });

        shipmentsDepositsViewModel.getSuccessResponseLiveData()
                .observe(this, successApiId -> {
                    hideProgress();
                    addRequestHandling();
                });

        shipmentsDepositsViewModel.getFailResponseLiveData()
                .observe(this, failApiId -> {
                    hideProgress();
                    Utilities.showToast(getActivity(), getString(R.string.something_went_wrong));
                });
    }

    @Override
    protected void createView(View view) {
        setFontAwesome();

        controlDepositEditText();

        // The result does not come back as a return value; it arrives later through the list
        // observer, or the fail observer on error.
        shipmentsDepositsViewModel.getDeposits(shipmentKey);
    }

    @OnClick({R.id.btn_request_deposit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_request_deposit) {
            requestDeposit();
        }
    }

    private void setFontAwesome() {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeDepositTitleTextView, EnumFontType.Solid);
    }

    private void controlDepositEditText() {
        depositValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "12" enables the button, while "" or " - " leaves it disabled,
                // because " - " trims to just "-".
                if (s.length() > 0 && isNumberValue()) {
                    requestDepositButton.setEnabled(true);
                } else {
                    requestDepositButton.setEnabled(false);
                }
            }
        });
    }

    private void controlDepositsSpinner() {
        // requestDeposit indexes into this list, so it relies on this method having run with a
        // non-empty result.
        spinnerDeposits = preferenceHelper.getDeposits();

        if (spinnerDeposits == null || spinnerDeposits.size() == 0) {
            requestDepositView.setVisibility(View.GONE);
        } else {
            fillDepositsSpinner(spinnerDeposits);
            requestDepositView.setVisibility(View.VISIBLE);
        }
    }

    private void fillDepositsSpinner(ArrayList<BaseModel> depositTypes) {

        // Returns without touching the spinner when the fragment has no activity, since the
        // ArrayAdapter needs a context.
        if (getActivity() == null) {
            return;
        }

        ArrayAdapter<BaseModel> adapterTypes =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, depositTypes);

        adapterTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        depositsSpinner.setAdapter(adapterTypes);
    }

    private boolean isNumberValue() {
        // Rejects only a value that trims to a single "-"; any other text counts as a number here.
        return !(depositValueEditText.getText().toString().trim().equals("-"));
    }

    private void requestDeposit() {
        showProgress(getString(R.string.loading_request_deposit));

        // The spinner position indexes spinnerDeposits directly; this works because the
        // ArrayAdapter was built from that same list, in the same order.
        shipmentsDepositsViewModel.requestDeposits(shipmentKey,
                spinnerDeposits.get(depositsSpinner.getSelectedItemPosition()).getKey(),
                depositValueEditText.getText().toString().trim());
    }

    private void fillDepositsAdapter(ArrayList<DepositModel> depositsList) {
        // A new adapter is built for each posted list instead of notifying the old one.
        DepositsAdapter depositsAdapter = new DepositsAdapter(getActivity(), depositsList);
        recyclerView.setAdapter(depositsAdapter);
    }

    private void addRequestHandling() {
        hideKeyboard();
        Utilities.showToast(getActivity(), getString(R.string.deposit_added_successfully));
        // Clearing the text fires afterTextChanged, which disables the request button again; the
        // spinner then returns to its first type.
        depositValueEditText.setText("");
        depositsSpinner.setSelection(0);
    }

}
