/*
 * Lists a transaction's bids and lets the user approve one. createView starts the bids request,
 * and the JobsBidsViewModel observer copies the result into the bids list that the adapter and
 * ShipmentBiddingViewModel share. An approve tap arrives as a position and is confirmed in a
 * dialog. approveBid then stores that position and sends the bid's key, and the success observer
 * asks ShipmentBiddingViewModel to update the statuses at the stored position.
 */
package com.evdezo.go.ui.activities.shipment_details.bidding;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.FragmentBase;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.bidding.BiddingControllerViewModel;
import com.evdezo.transactions_api_module.controllers.bidding.jobs_bids.JobsBidsViewModel;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;

/**
 * The bids on a transaction (Biding/GetTransactionBids). Approving a pending bid (Biding/ApproveBid)
 * marks it approved and the others rejected.
 */
public class FragmentShipmentDetailsBidding extends FragmentBase {

    @BindView(R.id.fa_bids_title)
    TextView awesomeBidsTitleTextView;
    @BindView(R.id.pg_loading)
    ProgressBar loadingProgressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_bids)
    View noBidsView;

    private String transactionKey;
    private ShipmentBiddingViewModel shipmentBiddingViewModel;
    private JobsBidsViewModel jobsBidsViewModel;
    private BiddingControllerViewModel biddingControllerViewModel;
    /**
     * A single final list, so the adapter and the view model keep pointing at it; observers refill
     * it in place rather than replacing it.
     */
    private final ArrayList<OpsBiddingModel> bids = new ArrayList<>();
    private BiddingAdapter biddingAdapter;
    /**
     * Position of the bid sent for approval; the success observer receives only a code, so this
     * links the result back to the row.
     */
    private int approvingPosition;

    public FragmentShipmentDetailsBidding() {
    }

    public static FragmentShipmentDetailsBidding newInstance(String transactionKey) {
        FragmentShipmentDetailsBidding fragment = new FragmentShipmentDetailsBidding();
        Bundle args = new Bundle();
        args.putString("TRANSACTION_KEY", transactionKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shipment_details_bidding;
    }

    @Override
    protected void getExtras() {
        if (getArguments() != null)
            transactionKey = getArguments().getString("TRANSACTION_KEY");
    }

    @Override
    protected void initializeValues() {
        // Scoped to this fragment, so the approve-position events stay local to it.
        shipmentBiddingViewModel = ViewModelProviders.of(this).get(ShipmentBiddingViewModel.class);
        shipmentBiddingViewModel.setOpsBiddingModelArrayList(bids);
        // The bids controller posts to the activity's view models.
        jobsBidsViewModel = ViewModelProviders.of(requireActivity()).get(JobsBidsViewModel.class);
        biddingControllerViewModel = ViewModelProviders.of(requireActivity()).get(BiddingControllerViewModel.class);

        biddingAdapter = new BiddingAdapter(requireContext(), bids, shipmentBiddingViewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(biddingAdapter);
    }

    @Override
    protected void initializeObservers() {
        jobsBidsViewModel.getOpsBiddingModelLiveData().observe(this, opsBiddingModels -> {
            loadingProgressBar.setVisibility(View.GONE);
            // Cleared and then refilled in place, so an empty result shows the no-bids view.
            bids.clear();
            bids.addAll(opsBiddingModels);
            biddingAdapter.notifyDataSetChanged();
            noBidsView.setVisibility(bids.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // On failure the list keeps what it had, and the no-bids view shows only if nothing was
        // loaded before.
        jobsBidsViewModel.getFailResponseLiveData().observe(this, code -> {
            loadingProgressBar.setVisibility(View.GONE);
            noBidsView.setVisibility(bids.isEmpty() ? View.VISIBLE : View.GONE);
        });

        // Every approve tap goes through the confirmation dialog before any request is sent.
        shipmentBiddingViewModel.getApproveBiddingPositionLiveData().observe(this, this::confirmApproveBid);

        biddingControllerViewModel.getSuccessResponseLiveData().observe(this, code -> {
            hideProgress();
            // Updates the statuses in the shared list, then redraws every row, because more than
            // one status changes.
            shipmentBiddingViewModel.controlBidApproved(approvingPosition);
            biddingAdapter.notifyDataSetChanged();
        });
        biddingControllerViewModel.getFailResponseLiveData().observe(this, code -> {
            hideProgress();
            Utilities.showToast(getActivity(), getString(R.string.something_went_wrong));
        });
    }

    @Override
    protected void createView(View view) {
        UtilitiesText.useFontAwesome(requireContext(), awesomeBidsTitleTextView, EnumFontType.Solid);
        // The spinner stays until one of the two bids-request observers hides it.
        loadingProgressBar.setVisibility(View.VISIBLE);
        noBidsView.setVisibility(View.GONE);
        TransactionApiModuleController.getInstance(requireActivity(), "GO").opsJobsBids(transactionKey);
    }

    private void confirmApproveBid(int position) {
        new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(getString(R.string.approve_bid))
                .setMessage(getString(R.string.approve_bid_confirmation, bids.get(position).getCarrierName()))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> approveBid(position))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void approveBid(int position) {
        // Saved before the request, so the success observer knows which bid was approved.
        approvingPosition = position;
        showProgress(getString(R.string.loading));
        // The server identifies the bid by its key, not by its position.
        TransactionApiModuleController.getInstance(requireActivity(), "GO").approveBid(bids.get(position).getKey());
    }
}
