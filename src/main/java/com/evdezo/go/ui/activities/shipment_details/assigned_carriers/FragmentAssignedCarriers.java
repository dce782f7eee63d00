/*
 * Shows which cached carrier a transaction has and lets the user replace it. getExtras reads the
 * transaction, the assigned carrier keys and the shipment status from the newInstance arguments.
 * createView wires the buttons and calls fillCarrier, which resolves the keys against
 * CachedValues. Editing opens ActivityAssignUsers for a result, and onActivityResult sends the
 * picked carrier's key to the transactions API. The success observer then replaces carriersKeys
 * with that single key and refills the view; pendingCarrier carries the picked carrier from the
 * request to that observer.
 */
package com.evdezo.go.ui.activities.shipment_details.assigned_carriers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.databinding.FragmentAssignedCarriersBinding;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.assign_users.ActivityAssignUsers;
import com.evdezo.go.ui.activities.assign_users.EnumAssignUsersType;
import com.evdezo.go.ui.activities.base.FragmentBase;
import com.evdezo.go.utilities.caching.CachedValues;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.assign_carrier.AssignCarriersViewModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;

/**
 * The carrier assigned to a transaction, looked up by key in the cached carriers: its name, a call
 * button and an edit button that picks another carrier and assigns it.
 */
public class FragmentAssignedCarriers extends FragmentBase {

    /**
     * Request code that ties the picker's result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_ASSIGN_USER = 6;

    private FragmentAssignedCarriersBinding binding;
    private TransactionModel transactionModel;
    /**
     * Keys of the assigned carriers; never null after getExtras, so findCarrier can loop over it
     * even when no argument was passed.
     */
    private ArrayList<String> carriersKeys;
    private EnumShipmentStatus enumShipmentStatus;
    /**
     * Set by fillCarrier; the call button is visible only while this is non-null, and callCarrier
     * relies on that.
     */
    private Carrier assignedCarrier;
    /**
     * Carrier chosen in the picker and sent to the server; the success observer reads it back to
     * update the keys.
     */
    private AssignUserModel pendingCarrier;

    public FragmentAssignedCarriers() {
    }

    public static FragmentAssignedCarriers newInstance(TransactionModel transactionModel, ArrayList<String> carriersKeys,
                                                       EnumShipmentStatus enumShipmentStatus) {
        FragmentAssignedCarriers fragment = new FragmentAssignedCarriers();
        Bundle args = new Bundle();
        args.putParcelable("TRANSACTION_MODEL", transactionModel);
        args.putStringArrayList("CARRIERS_KEYS", carriersKeys);
        args.putParcelable("SHIPMENT_STATUS", enumShipmentStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_assigned_carriers;
    }

    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            transactionModel = getArguments().getParcelable("TRANSACTION_MODEL");
            carriersKeys = getArguments().getStringArrayList("CARRIERS_KEYS");
            enumShipmentStatus = getArguments().getParcelable("SHIPMENT_STATUS");
        }
        // A missing argument leaves an empty list, which makes fillCarrier show the no-carrier
        // text.
        if (carriersKeys == null)
            carriersKeys = new ArrayList<>();
    }

    @Override
    protected void initializeValues() {
    }

    @Override
    protected void initializeObservers() {
        // Scoped to the activity, so its instance is shared with the activity's other fragments;
        // observing with this fragment as owner removes the observers when the fragment is
        // destroyed.
        AssignCarriersViewModel assignCarriersViewModel = ViewModelProviders.of(requireActivity()).get(AssignCarriersViewModel.class);
        assignCarriersViewModel.getSuccessResponseLiveData().observe(this, code -> {
            hideProgress();
            Events.trackCarrierAssignedSuccessfully(transactionModel.getId(), transactionModel.getEnumTransactionType());
            // The assignment replaces the whole list with the one picked key, so earlier keys are
            // dropped; for example, keys [A, B] become [C] after C is picked.
            carriersKeys = new ArrayList<>();
            carriersKeys.add(pendingCarrier.getKey());
            fillCarrier();
            Utilities.showToast(getActivity(), getString(R.string.carrier_assigned_successfully));
        });
        // On failure the keys and the shown carrier stay as they were.
        assignCarriersViewModel.getFailResponseLiveData().observe(this, code -> {
            hideProgress();
            Utilities.showToast(getActivity(), getString(R.string.something_went_wrong));
        });
    }

    @Override
    protected void createView(View view) {
        binding = FragmentAssignedCarriersBinding.bind(view);
        UtilitiesText.useFontAwesome(requireContext(), binding.faCarrier, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(requireContext(), binding.faCall, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(requireContext(), binding.faEditCarrier, EnumFontType.Solid);

        binding.flCall.setOnClickListener(v -> callCarrier());
        binding.flEditCarrier.setOnClickListener(v -> editCarrier());
        // A cancelled load keeps the carrier it had.
        binding.flEditCarrier.setVisibility(EnumShipmentStatus.isCancelledTransaction(enumShipmentStatus) ? View.GONE : View.VISIBLE);

        fillCarrier();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null intent are ignored, so the current
        // carrier stays.
        if (requestCode == REQUEST_ASSIGN_USER && resultCode == Activity.RESULT_OK && data != null) {
            pendingCarrier = data.getParcelableExtra("ASSIGNED_USER");
            ArrayList<String> keys = new ArrayList<>();
            keys.add(pendingCarrier.getKey());
            showProgress(getString(R.string.loading));
            // The view changes only when the success observer fires; until then the progress
            // dialog stays up.
            TransactionApiModuleController.getInstance(requireActivity(), "GO").assignCarriers(transactionModel.getKey(), keys);
        }
    }

    private void fillCarrier() {
        assignedCarrier = findCarrier();
        if (assignedCarrier != null) {
            binding.tvCarrierName.setText(assignedCarrier.getFullName());
            binding.flCall.setVisibility(View.VISIBLE);
        } else {
            binding.tvCarrierName.setText(getString(R.string.no_carrier_assigned));
            binding.flCall.setVisibility(View.GONE);
        }
    }

    /**
     * The first assigned key found among the cached carriers, or null.
     */
    private Carrier findCarrier() {
        ArrayList<Carrier> carriers = CachedValues.getCarriersArrayList();
        // The cache is null before carriers are fetched and after logout clears it; the fragment
        // then shows no carrier.
        if (carriers == null)
            return null;
        // Keys are tried in list order and matched case-insensitively. With keys [b, a] and both
        // carriers cached, the carrier for b is returned even if a comes first in the cache.
        for (String key : carriersKeys)
            for (Carrier carrier : carriers)
                if (carrier.getKey().equalsIgnoreCase(key))
                    return carrier;
        return null;
    }

    private void callCarrier() {
        Events.trackClickCallCarrier(transactionModel.getId(), transactionModel.getEnumTransactionType());
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + assignedCarrier.getMobileNumber())));
    }

    /**
     * The picker is started from this fragment so its result comes back here.
     */
    private void editCarrier() {
        Events.trackClickEditCarrier(transactionModel.getId(), transactionModel.getEnumTransactionType());
        Intent intent = new Intent(getActivity(), ActivityAssignUsers.class);
        intent.putExtra("ASSIGN_USER_TYPE", EnumAssignUsersType.Carrier);
        startActivityForResult(intent, REQUEST_ASSIGN_USER);
    }
}
