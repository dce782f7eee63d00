/*
 * Holds add-carrier state shared by AddCarrierController and the screens observing it: a carrier
 * key from a partner add, a User from a sign-up, and the last submitted request model. getEndPoint
 * and getServiceCode both branch on whether the partner key is null and must stay in step, since
 * the code they return decides which parser handles the response.
 */
package com.evdezo.identity_module.controllers.add_carrier;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;
import com.evdezo.identity_module.model.User;

public class AddCarrierIdentityModuleViewModel extends BaseViewModel {
    private MutableLiveData<String> carrierKeyMutableLiveData;
    private MutableLiveData<User> carrierMutableLiveData;
    private AddCarrierRequestModel addCarrierRequestModel;

    public AddCarrierIdentityModuleViewModel() {
        carrierKeyMutableLiveData = new MutableLiveData<>();
        carrierMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<String> getCarrierKeyMutableLiveData() {
        return carrierKeyMutableLiveData;
    }

    /**
     * postValue lets the controller publish from a background callback thread; observers get the
     * latest value on the main thread, so two quick posts may surface only the second.
     */
    public void setCarrierKeyMutableLiveData(String carrierKey) {
        carrierKeyMutableLiveData.postValue(carrierKey);
    }

    public MutableLiveData<User> getCarrierMutableLiveData() {
        return carrierMutableLiveData;
    }

    public void setCarrierMutableLiveData(User user) {
        carrierMutableLiveData.postValue(user);
    }

    public AddCarrierRequestModel getAddCarrierRequestModel() {
        return addCarrierRequestModel;
    }

    /**
     * Kept so the sign-up response handler can read back the mobile number and password that were
     * sent.
     */
    public void setAddCarrierRequestModel(AddCarrierRequestModel addCarrierRequestModel) {
        this.addCarrierRequestModel = addCarrierRequestModel;
    }

    /**
     * A null key selects the driver sign-up endpoint, any non-null key the partner add-user
     * endpoint.
     */
    String getEndPoint(String partnerKey) {
        if (partnerKey == null) {
            return ConstantServiceURLsIdentityModule.ACCOUNTS_CARRIER_SIGN_UP;
        } else {
            return ConstantServiceURLsIdentityModule.ACCOUNTS_ADD_CARRIER;
        }
    }

    /**
     * Mirrors getEndPoint: null gives 110 for sign-up, non-null gives 107 for partner add.
     */
    int getServiceCode(String partnerKey) {
        if (partnerKey == null) {
            return ConstantServiceCodesIdentityModule.ACCOUNTS_CARRIER_SIGN_UP;
        } else {
            return ConstantServiceCodesIdentityModule.ACCOUNTS_ADD_CARRIER;
        }
    }
}
