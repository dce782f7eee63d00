/*
 * Binds a list of bids to rows and turns an approve tap into a position posted on
 * ShipmentBiddingViewModel. The hosting fragment observes that position to confirm and send the
 * approval. The list is shared by reference with that fragment, which refills it and calls
 * notifyDataSetChanged.
 */
package com.evdezo.go.ui.activities.shipment_details.bidding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.databinding.ItemTransactionBiddingBinding;
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;

/**
 * One row per bid: carrier, partner and status; a pending bid has an approve button, whose tap goes
 * to the view model as the bid's position.
 */
public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<OpsBiddingModel> bids;
    private final ShipmentBiddingViewModel shipmentBiddingViewModel;

    /**
     * Non-static inner class, so the holder can reach the adapter's context and view model.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemTransactionBiddingBinding binding;

        MyViewHolder(ItemTransactionBiddingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Fonts and the click listener are set once per holder rather than on every bind,
            // because holders are reused across rows.
            UtilitiesText.useFontAwesome(context, binding.faApproved, EnumFontType.Solid);
            UtilitiesText.useFontAwesome(context, binding.faApprovedButton, EnumFontType.Solid);
            UtilitiesText.useFontAwesome(context, binding.faVehicle, EnumFontType.Solid);
            // getAdapterPosition is read at tap time, so the position follows the row even after
            // this holder has been rebound to another bid.
            binding.llApprove.setOnClickListener(v -> shipmentBiddingViewModel.setApproveBiddingPositionLiveData(getAdapterPosition()));
        }
    }

    BiddingAdapter(Context context, ArrayList<OpsBiddingModel> bids, ShipmentBiddingViewModel shipmentBiddingViewModel) {
        this.context = context;
        this.bids = bids;
        this.shipmentBiddingViewModel = shipmentBiddingViewModel;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemTransactionBiddingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OpsBiddingModel bid = bids.get(position);
        holder.binding.tvCarrierName.setText(bid.getCarrierName());
        holder.binding.tvPartnerName.setText(bid.getPartnerName());
        // Icon text and colour both come from the bid status, so a rebound holder never keeps the
        // previous bid's look.
        holder.binding.faApproved.setText(EnumBiddingStatus.getAwesomeText(context, bid.getEnumBiddingStatus()));
        holder.binding.faApproved.setTextColor(EnumBiddingStatus.getAwesomeTextColors(context, bid.getEnumBiddingStatus()));
        // Only pending bids can be approved; every other status hides the button.
        holder.binding.llApprove.setVisibility(bid.getEnumBiddingStatus() == EnumBiddingStatus.Pending ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }
}
