/*
 * Holds the latest shipment status for observers of this activity-scoped view model. Only the
 * posting setter writes it, and the getter hands out a read-only LiveData view.
 */
package com.evdezo.transactions_api_module.controllers.change_status;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;

/**
 * Scoped to the activity, so every screen of it sees a status change as soon as the server
 * accepts it. The controller answers on a network thread, so the setter posts.
 */
public class ChangeStatusViewModel extends BaseViewModel {
    private final MutableLiveData<EnumShipmentStatus> enumShipmentStatusLiveData = new MutableLiveData<>();

    public LiveData<EnumShipmentStatus> getEnumShipmentStatusLiveData() {
        return enumShipmentStatusLiveData;
    }

    public void setEnumShipmentStatusLiveData(EnumShipmentStatus enumShipmentStatus) {
        // postValue queues delivery to the main thread, and if several posts arrive before it
        // runs, only the last status is delivered.
        enumShipmentStatusLiveData.postValue(enumShipmentStatus);
    }
}
