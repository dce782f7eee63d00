/*
 * Shows one shipment's details: it reads the transaction, or a reference-load key, from the
 * intent, requests the full details and the carriers list, and fills a stack of fragments. The
 * header fragments are placed at once from the intent's model, except for a reference load, where
 * they wait for the full details. Two LiveData sources feed one counter, and the carrier,
 * accessory, return-load and reference-load sections are placed only when the second one reports.
 * A received-by-GO button is enabled or disabled from the document status and, once confirmed,
 * asks the status view model to change it.
 */
package com.evdezo.go.ui.activities.shipment_details;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.google.android.gms.maps.MapsInitializer;
import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.R;
import com.evdezo.go.analytics.Events;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.shipment_details.assigned_carriers.FragmentAssignedCarriers;
import com.evdezo.go.ui.activities.shipment_details.bidding.FragmentShipmentDetailsBidding;
import com.evdezo.go.ui.activities.shipment_details.comments.FragmentShipmentDetailsComments;
import com.evdezo.go.ui.activities.shipment_details.deposits.FragmentShipmentDetailsDeposits;
import com.evdezo.go.ui.activities.shipment_details.documents.FragmentShipmentDetailsDocuments;
import com.evdezo.go.ui.activities.shipment_details.title.FragmentShipmentDetailsTitle;
import com.evdezo.base_module.utilities.fontAwesome.FontDrawable;
import com.evdezo.go.view_models.GetCarriersViewModel;
import com.evdezo.transactions_api_module.controllers.change_document_status.ChangeDocumentStatusViewModel;
import com.evdezo.transactions_api_module.controllers.change_document_status.ChangeDocumentStatusViewModelFactory;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsViewModel;
import com.evdezo.transactions_api_module.enums.EnumDocumentStatus;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.model.TransactionReferenceModel;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.accessories.FragmentTransactionDetailsAccessories;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.addresses.FragmentTransactionDetailsAddresses;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.map.FragmentTransactionDetailsMap;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.price.FragmentTransactionDetailsPrice;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.return_load.FragmentReferenceLoad;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.transaction_info.FragmentTransactionDetailsInfo;

public class ActivityShipmentDetails extends ActivityBase {

    /**
     * Starts as the intent's model, or a key-only model for a reference load, and is replaced by
     * each transaction-details emission.
     */
    private TransactionModel transactionModel;

    private ShipmentDetailsViewModel shipmentDetailsViewModel;

    private GetCarriersViewModel getCarriersViewModel;

    private ChangeDocumentStatusViewModel changeDocumentStatusViewModel;

    /**
     * Counts arrivals from the two observed sources; see fillDetails for when it triggers.
     */
    private int fillDetailsCounter;

    /**
     * Decides whether the assigned-carriers section appears, and is passed to several fragments
     * and to reference-load navigation.
     */
    private EnumDisplayTransactionsType enumDisplayTransactionsType;

    /**
     * True when the intent carries a transaction reference model; it defers the title and header
     * fragments until the full details arrive.
     */
    private boolean isViewingReferenceLoad = false;

    @BindView(R.id.lbl_return)
    TextView returnLoadLabel;

    @BindView(R.id.btn_received_by_go)
    Button buttonReceivedByGo;

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Initialises the Maps SDK before fillView creates the map fragment.
        MapsInitializer.initialize(getApplicationContext());
        // getExtras must run before the check below, since it sets both transactionModel and
        // isViewingReferenceLoad.
        getExtras();
        if (!isViewingReferenceLoad) {
            initView();
        }
        // Both view models are created in initializeValues, which must already have run or these
        // calls hit null fields.
        shipmentDetailsViewModel.getShipmentDetails(this, transactionModel.getKey(), transactionModel);
        getCarriersViewModel.getCarriers();
    }

    private void initView() {
        setTitle();
        fillView();
    }

    @Override
    protected void initializeValues() {
        shipmentDetailsViewModel = new ViewModelProvider(this).get(ShipmentDetailsViewModel.class);
        getCarriersViewModel = new ViewModelProvider(this).get(GetCarriersViewModel.class);
        // The status-change view model needs a factory because it is built around an APIHelper for
        // the GO app name.
        changeDocumentStatusViewModel = new ViewModelProvider(this, new ChangeDocumentStatusViewModelFactory(new APIHelper(this, EnumAppName.GO.name()))).get(ChangeDocumentStatusViewModel.class);
        // Resetting here means this activity instance needs two fresh arrivals before the detail
        // sections are filled.
        fillDetailsCounter = 0;
    }

    @Override
    protected void initializeObservers() {
        // The provider returns the same view model for this activity, and every emission replaces
        // transactionModel and re-checks the document status.
        new ViewModelProvider(this).get(GetTransactionDetailsViewModel.class).getTransactionModel().observe(this, transactionModel -> {
            this.transactionModel = transactionModel;
            checkDocumentStatusState();
            // For a reference load the intent held only a key, so the title and header fragments
            // are built here from the full model, on every emission.
            if (isViewingReferenceLoad) {
                initView();
            }
            fillDetails();
        });
        // The carrier list itself is not used here; its arrival only counts toward fillDetails.
        getCarriersViewModel.getCarriersListMutableLiveData().observe(this, carrierApiModels -> fillDetails());

        changeDocumentStatusViewModel.getSuccessResponseLiveData().observe(this, code -> {
            hideProgress();
            // A disabled button takes no clicks, so the same status change cannot be sent again
            // even though the listener stays attached.
            buttonReceivedByGo.setEnabled(false);
        });
        changeDocumentStatusViewModel.getFailResponseLiveData().observe(this, code -> {
            hideProgress();
            // The button stays enabled on failure, so the user can try again.
            Utilities.showToast(ActivityShipmentDetails.this, getString(R.string.something_went_wrong));
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shipment_details;
    }

    @Override
    protected void setToolbarTitle() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in create arrives as android.R.id.home and acts as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys must match what the launching screen puts in the intent; a reference-load
     * extra, when present, replaces the transaction model with a new one carrying only its key.
     */
    private void getExtras() {
        transactionModel = getIntent().getParcelableExtra("TRANSACTION_MODEL");
        enumDisplayTransactionsType = (EnumDisplayTransactionsType) getIntent().getSerializableExtra("ENUM_SHIPMENT_TYPE");

        if (getIntent().hasExtra("Transaction Reference Model")) {

            TransactionReferenceModel transactionReferenceModel = getIntent().getParcelableExtra("Transaction Reference Model");

            transactionModel = new TransactionModel();
            transactionModel.setKey(transactionReferenceModel.getKey());

            isViewingReferenceLoad = true;
        }
    }

    /**
     * Reads the shipper model and id, so it runs only once a full model is present; the string
     * resource formats the entity name and id.
     */
    private void setTitle() {
        this.setTitle(getString(R.string.details_title, transactionModel.getShipperModel().getEntityName(), transactionModel.getId()));
    }

    // Details views are filled once both the transaction details and the carriers list have arrived
    private void fillDetails() {
        // Each call counts once, whichever source it comes from: with one emission from each, the
        // second call reaches 2 and fills the views, while a third call takes the counter to 3 and
        // does nothing, so later updates do not rebuild these sections.
        fillDetailsCounter++;
        if (fillDetailsCounter == 2) {
            fillDetailsViews();
        }
    }

    private void fillView() {
        // Each section is its own transaction; commitAllowingStateLoss lets this run even after
        // the activity state has been saved, though such a change is not kept in that saved state.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_map, FragmentTransactionDetailsMap.newInstance(transactionModel))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_title, FragmentShipmentDetailsTitle.newInstance(transactionModel, enumDisplayTransactionsType))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_addresses, FragmentTransactionDetailsAddresses.newInstance(transactionModel, enumDisplayTransactionsType, preferenceHelper.getLocale()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_info, FragmentTransactionDetailsInfo.newInstance(transactionModel, enumDisplayTransactionsType, preferenceHelper.getLocale()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();

        // Bids, deposits, documents and comments are built from the key, plus type and id for the
        // last two, instead of the whole model.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_bids, FragmentShipmentDetailsBidding.newInstance(transactionModel.getKey()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();

        fragmentManager.beginTransaction()
                .replace(R.id.fl_deposits, FragmentShipmentDetailsDeposits.newInstance(transactionModel.getKey()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();

        fragmentManager.beginTransaction()
                .replace(R.id.fl_price, FragmentTransactionDetailsPrice.Companion.newInstance(enumDisplayTransactionsType, EnumAppName.GO, transactionModel))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_documents, FragmentShipmentDetailsDocuments.newInstance(transactionModel.getKey(), transactionModel.getEnumTransactionType()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();

        fragmentManager.beginTransaction()
                .replace(R.id.fl_comments, FragmentShipmentDetailsComments.newInstance(transactionModel.getKey(), transactionModel.getId(), transactionModel.getEnumTransactionType()))
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .commitAllowingStateLoss();
    }

    private void fillDetailsViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Assigned carriers appear only for these job, shipment and partner views; for any other
        // type, or null, the container stays empty.
        if (enumDisplayTransactionsType == EnumDisplayTransactionsType.DisplayAllJobs ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.FilteredDisplayAllJobs ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.DisplayJobTransactions ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.FilteredDisplayJobTransactions ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.DisplayAllShipments ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.PartnerShipment ||
                enumDisplayTransactionsType == EnumDisplayTransactionsType.FilteredPartnerShipment) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_assigned_carriers, FragmentAssignedCarriers.newInstance(transactionModel, transactionModel.getCarriersKeys(), transactionModel.getEnumShiftStatus()))
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .commitAllowingStateLoss();
        }

        // Expects a non-null accessories list; an empty list leaves the accessories container
        // empty.
        if (transactionModel.getAccessoriesList().size() > 0) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_accessories, FragmentTransactionDetailsAccessories.newInstance(transactionModel.getAccessoriesList()))
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .commitAllowingStateLoss();
        }

        // Return loads get a white repeat icon at the start of the label and show it; other loads
        // hide the label.
        if (transactionModel.isReturnLoad()) {
            final FontDrawable drawable = new FontDrawable(this, R.string.fa_repeat, false, false);
            drawable.setTextColor(ContextCompat.getColor(this, R.color.white));
            returnLoadLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            returnLoadLabel.setVisibility(View.VISIBLE);
        } else {
            returnLoadLabel.setVisibility(View.GONE);
        }
        if (transactionModel.getTransactionReferenceModel() != null) {
            // Tapping the reference-load card runs goToReferenceLoadDetails through the passed
            // method reference.
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_reference_load, FragmentReferenceLoad.newInstance(EnumAppName.GO, transactionModel.getTransactionReferenceModel(), this::goToReferenceLoadDetails))
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .commitAllowingStateLoss();
        }
        // Re-checks the button against the model now in place, matching the check made on each
        // details emission.
        checkDocumentStatusState();
    }

    /**
     * Enables the button only for a non-null status that shouldShowEnableReceivedByGo accepts;
     * otherwise it disables it and drops the listener, so a status that changes between emissions
     * also resets the button.
     */
    private void checkDocumentStatusState() {
        EnumDocumentStatus enumDocumentStatus = transactionModel.getDocumentStatus();
        if (enumDocumentStatus != null && EnumDocumentStatus.Companion.shouldShowEnableReceivedByGo(enumDocumentStatus)) {
            buttonReceivedByGo.setEnabled(true);
            buttonReceivedByGo.setOnClickListener(v -> {
                Events.trackClickReceivedPod();
                // The change needs confirmation first: cancelling or pressing No only closes the
                // dialog. The title and the message use the same string.
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setTitle(getString(R.string.received_by_go))
                        .setMessage(getString(R.string.received_by_go))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            // Progress is hidden again by either the success or the failure
                            // observer.
                            showProgress(getString(R.string.loading));
                            changeDocumentStatusViewModel.changeDocumentStatusToReceivedByGo(transactionModel);
                        })
                        .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                        .create().show();
            });
        } else {
            buttonReceivedByGo.setEnabled(false);
            buttonReceivedByGo.setOnClickListener(null);
        }
    }

    private void goToReferenceLoadDetails() {
        // Opens details for the reference model with the same display type as this screen.
        navigationHelper.navigateToTransactionDetails(transactionModel.getTransactionReferenceModel(), enumDisplayTransactionsType);
    }
}
