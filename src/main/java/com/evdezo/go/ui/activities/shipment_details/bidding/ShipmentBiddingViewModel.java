/*
 * Keeps the bidding screen's list of bids and a live value holding the position of the approved
 * bid. controlBidApproved rewrites the status of every bid in that list so that exactly one can be
 * approved. The list must be stored through its setter before that call.
 */
package com.evdezo.go.ui.activities.shipment_details.bidding;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;

public class ShipmentBiddingViewModel extends GoBaseViewModel {
    private MutableLiveData<Integer> approveBiddingPositionLiveData;

    private ArrayList<OpsBiddingModel> opsBiddingModelArrayList;

    public ShipmentBiddingViewModel() {
        approveBiddingPositionLiveData = new MutableLiveData<>();
    }

    MutableLiveData<Integer> getApproveBiddingPositionLiveData() {
        return approveBiddingPositionLiveData;
    }

    void setApproveBiddingPositionLiveData(Integer position) {
        // postValue may be called from any thread, and observers receive the value later on the
        // main thread.
        approveBiddingPositionLiveData.postValue(position);
    }

    ArrayList<OpsBiddingModel> getOpsBiddingModelArrayList() {
        return opsBiddingModelArrayList;
    }

    void setOpsBiddingModelArrayList(ArrayList<OpsBiddingModel> opsBiddingModelArrayList) {
        this.opsBiddingModelArrayList = opsBiddingModelArrayList;
    }

    /**
     * Approves only the bid at position and rejects every other one. For example, with three bids
     * and position 1, index 1 becomes Approved and indexes 0 and 2 become Rejected. A position
     * outside the list leaves all bids Rejected.
     */
    void controlBidApproved(int position) {
        int size = opsBiddingModelArrayList.size();
        for (int i = 0; i < size; i++) {
            OpsBiddingModel opsBiddingModel = opsBiddingModelArrayList.get(i);
            if (i == position) {
                opsBiddingModel.setEnumBiddingStatus(EnumBiddingStatus.Approved);
            } else {
                opsBiddingModel.setEnumBiddingStatus(EnumBiddingStatus.Rejected);
            }
        }
    }
}
