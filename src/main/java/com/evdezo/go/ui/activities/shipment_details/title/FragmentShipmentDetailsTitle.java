/*
 * Fills a shipment header from a TransactionModel and a display type passed in the arguments. The
 * date comes from the first address. The display type decides whether the bid count, the status
 * badge or both are visible and filled. Status changes posted to the activity-scoped
 * ChangeStatusViewModel are written into the held model and redrawn. This lets another part of the
 * same activity update this badge.
 */
package com.evdezo.go.ui.activities.shipment_details.title;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.FragmentBase;
import com.evdezo.transactions_api_module.controllers.change_status.ChangeStatusViewModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

/**
 * Shows the shipment date together with its status and/or number of bids.
 */
public class FragmentShipmentDetailsTitle extends FragmentBase {

    @BindView(R.id.fa_calendar)
    TextView awesomeCalendarTextView;
    @BindView(R.id.tv_date)
    TextView dateTextView;
    @BindView(R.id.tv_no_of_bids)
    TextView numberOfBidsTextView;
    @BindView(R.id.tv_status)
    TextView statusTextView;

    private TransactionModel transactionModel;
    private ChangeStatusViewModel changeStatusViewModel;
    private EnumDisplayTransactionsType enumDisplayTransactionsType;

    public FragmentShipmentDetailsTitle() {
        // Required empty public constructor
    }

    /**
     * The model is stored as a Parcelable and the display type as a Serializable under
     * "ENUM_SHIPMENT_TYPE", the keys getExtras reads.
     */
    public static FragmentShipmentDetailsTitle newInstance(TransactionModel transactionModel, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        FragmentShipmentDetailsTitle fragment = new FragmentShipmentDetailsTitle();
        Bundle args = new Bundle();
        args.putParcelable("TRANSACTION_MODEL", transactionModel);
        args.putSerializable("ENUM_SHIPMENT_TYPE", enumDisplayTransactionsType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shipment_details_title;
    }

    @Override
    protected void createView(View view) {
        setFontAwesome();
        fillView();
        controlViewVisibility();

    }

    @Override
    protected void getExtras() {

        if (getArguments() != null) {
            transactionModel = getArguments().getParcelable("TRANSACTION_MODEL");
            enumDisplayTransactionsType = (EnumDisplayTransactionsType) getArguments().getSerializable("ENUM_SHIPMENT_TYPE");
        }
    }

    @Override
    protected void initializeValues() {
        // Scoped to the activity, so every fragment in that activity shares this instance and its
        // status LiveData.
        changeStatusViewModel = ViewModelProviders.of(getActivity()).get(ChangeStatusViewModel.class);
    }

    @Override
    protected void initializeObservers() {
        changeStatusViewModel.getEnumShipmentStatusLiveData().observe(this, enumShiftStatus -> {
            // The new status is stored in the model so that the later fillStatus call, and any
            // after it, show it.
            transactionModel.setEnumShiftStatus(enumShiftStatus);
            fillStatus();
        });
    }

    private void fillView() {
        // Needs at least one address: an empty address list throws on get(0).
        dateTextView.setText(transactionModel.getAddressesList().get(0).getDate(preferenceHelper.getLocale()));
    }

    private void setFontAwesome() {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), awesomeCalendarTextView, EnumFontType.Regular);
    }

    private void controlViewVisibility() {
        // enumDisplayTransactionsType must be non-null, since switching on null throws. Display
        // types not listed change neither view.
        switch (enumDisplayTransactionsType) {
            case AvailableShipment:
            case FilteredAvailableShipment:
                statusTextView.setVisibility(View.GONE);
                numberOfBidsTextView.setVisibility(View.VISIBLE);

                fillNumberOfBids();
                break;
            case CarrierShipment:
            case PartnerShipment:
            case FilteredCarrierShipment:
            case FilteredPartnerShipment:
                statusTextView.setVisibility(View.VISIBLE);
                numberOfBidsTextView.setVisibility(View.GONE);

                fillStatus();
                break;
            case DisplayAllShipments:
            case DisplayJobTransactions:
            case FilteredDisplayJobTransactions:
            case DisplayAllJobs:
            case FilteredDisplayAllJobs:
                statusTextView.setVisibility(View.VISIBLE);
                numberOfBidsTextView.setVisibility(View.VISIBLE);

                fillNumberOfBids();
                fillStatus();
                break;
        }
    }

    private void fillNumberOfBids() {
        // Skips the update when the fragment has no host, because getResources needs one.
        if (getActivity() == null) {
            return;
        }

        // The count is used twice: once to pick the plural form and once as the format argument.
        // For example, 1 picks the singular form and 3 picks the plural form showing 3.
        numberOfBidsTextView.setText(getResources().getQuantityString(R.plurals.bidding_plural, transactionModel.getNumberOfBids(), transactionModel.getNumberOfBids()));
    }

    private void fillStatus() {

        // The text and the background are both derived from the same status, so they always change
        // together.
        statusTextView.setText(EnumShipmentStatus.getOpsStatusValue(getActivity(), transactionModel.getEnumShiftStatus()));
        statusTextView.setBackground(EnumShipmentStatus.getStatusDrawable(GoApplication.getAppContext(), transactionModel.getEnumShiftStatus()));
    }
}
