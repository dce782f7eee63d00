/*
 * setAddCarrierRequestModel must run before addCarrierToCached, which copies the request's fields
 * into a new Carrier. If the calls run the other way round, the null check makes it add nothing.
 */
package com.evdezo.go.ui.activities.add_carrier;

import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.caching.CachedValues;

/**
 * Keeps the last add-carrier request, so that once the server returns the new carrier's key the
 * carrier can join the cached carriers list without fetching it again.
 */
public class AddCarrierViewModel extends GoBaseViewModel {

    private AddCarrierRequestModel addCarrierRequestModel;

    void setAddCarrierRequestModel(AddCarrierRequestModel addCarrierRequestModel) {
        this.addCarrierRequestModel = addCarrierRequestModel;
    }

    /**
     * With no carriers cached yet nothing is added: the next carriers fetch brings the new one.
     */
    void addCarrierToCached(String carrierKey) {
        if (CachedValues.getCarriersArrayList() == null || addCarrierRequestModel == null)
            return;
        // The new carrier's account state is never set here and stays null.
        Carrier carrier = new Carrier();
        carrier.setKey(carrierKey);
        carrier.setFullName(addCarrierRequestModel.getName());
        carrier.setMobileNumber(addCarrierRequestModel.getMobile());
        carrier.setPlateName(addCarrierRequestModel.getPlateNumber());
        carrier.setVehicleType(addCarrierRequestModel.getVehicleModel());
        // The city model must be a BaseModelWithList here, or the cast throws ClassCastException.
        carrier.setCityModel((BaseModelWithList) addCarrierRequestModel.getCityModel());
        carrier.setAreaModel(addCarrierRequestModel.getAreaModel());
        // Appends without looking for the key, so two calls with the same key leave two entries in
        // the shared cached list.
        CachedValues.getCarriersArrayList().add(carrier);
    }
}
