/*
 * Sends a new carrier's form either as a partner adding a carrier or as a carrier signing up, and
 * publishes the outcome through an activity-scoped view model. addCarrierAction stores the request
 * model, builds the form body and posts it with the endpoint and request code chosen by whether a
 * partner key is given; the API helper later calls onSuccess or onFailure with that code. A
 * partner add yields a carrier key, while a sign-up yields a User filled partly from the stored
 * request model, so that model must be set before the response arrives.
 */
package com.evdezo.identity_module.controllers.add_carrier;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.controllers.login.LoginParseHelper;
import com.evdezo.identity_module.enums.EnumAccountStates;
import com.evdezo.identity_module.helpers.IdentityModuleLogHelper;
import com.evdezo.identity_module.helpers.parse_helpers.AccountStatesParseHelper;
import com.evdezo.identity_module.model.User;

import java.util.ArrayList;
import java.util.HashMap;

public class AddCarrierController extends BaseController implements ViewAPIHelper {
    private AddCarrierIdentityModuleViewModel addCarrierViewModel;

    public AddCarrierController(Activity activity, String TAG) {
        super(activity, TAG);
        // Scoped to the activity so its fragments share this instance and its live data; the cast
        // requires the activity to be a FragmentActivity, otherwise a ClassCastException is
        // thrown.
        addCarrierViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(AddCarrierIdentityModuleViewModel.class);
    }

    /**
     * Dispatches on the code chosen in addCarrierAction; responses with any other code are
     * ignored.
     */
    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_ADD_CARRIER:
                parseJsonObjectAndPassToActivity(responseBodyString, serviceCode);
                break;
            case ConstantServiceCodesIdentityModule.ACCOUNTS_CARRIER_SIGN_UP:
                parseAddCarrierFromRegister(responseBodyString);
                break;
        }
    }

    /**
     * A partner-add failure posts both the request code and the error code, while a sign-up
     * failure posts only the error code.
     */
    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_ADD_CARRIER:
                addCarrierViewModel.setFailResponseLiveData(requestCode);
                addCarrierViewModel.setFailResponseErrorCode(errorCode);
                break;
            case ConstantServiceCodesIdentityModule.ACCOUNTS_CARRIER_SIGN_UP:
                addCarrierViewModel.setFailResponseErrorCode(errorCode);
                break;
        }
    }

    /**
     * A null partnerKey means sign-up: no PartnerKey field, the sign-up URL and code 110;
     * otherwise a partner add with code 107. Vehicle, city and area models must be non-null
     * because their keys are read unconditionally.
     */
    public void addCarrierAction(String partnerKey, AddCarrierRequestModel addCarrierRequestModel, EnumAppName appName) {
        // Stored before the request so parseAddCarrierFromRegister can later copy the mobile
        // number and password into the User.
        addCarrierViewModel.setAddCarrierRequestModel(addCarrierRequestModel);
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        if (partnerKey != null) {
            bodyHashMap.put("PartnerKey", partnerKey);
        }
        bodyHashMap.put("Name", addCarrierRequestModel.getName());
        bodyHashMap.put("MobileNumber", addCarrierRequestModel.getMobile());
        bodyHashMap.put("Password", addCarrierRequestModel.getPassword());
        bodyHashMap.put("Otp", addCarrierRequestModel.getOtp());
        bodyHashMap.put("PlateNumber", addCarrierRequestModel.getPlateNumber());
        bodyHashMap.put("VehicleType", addCarrierRequestModel.getVehicleModel().getKey());
        bodyHashMap.put("city", addCarrierRequestModel.getCityModel().getKey());
        bodyHashMap.put("Area", addCarrierRequestModel.getAreaModel().getKey());
        bodyHashMap.put("Country",
                preferenceHelper.getCountry().value);
        // Accessories go out as a list of their keys, so two accessories with keys "a" and "b"
        // become ["a","b"]; with a null list the field is left out.
        if (addCarrierRequestModel.getAccessoriesList() != null) {
            ArrayList<String> keyArrayList = new ArrayList<>();
            for (BaseModel baseModel :
                    addCarrierRequestModel.getAccessoriesList()) {
                keyArrayList.add(baseModel.getKey());
            }
            bodyHashMap.put("Accessories", keyArrayList);
        }
        bodyHashMap.put("App", EnumAppName.getAppKey(appName));
        apiHelper.postFormData(bodyHashMap,
                addCarrierViewModel.getEndPoint(partnerKey),
                addCarrierViewModel.getServiceCode(partnerKey), this);
    }

    /**
     * Reduces the partner-add response to the new carrier's key string and posts it to observers.
     */
    private void parseJsonObjectAndPassToActivity(String responseBodyString, int serviceCode) {
        AddCarrierParseHelper addCarrierParseHelper = new AddCarrierParseHelper();
        JsonObject jsonObject = addCarrierParseHelper.parseJsonObject(responseBodyString);
        addCarrierViewModel.setCarrierKeyMutableLiveData(addCarrierParseHelper.parseAddCarrier(jsonObject));
    }

    /**
     * The sign-up response has the login format, so LoginParseHelper builds the User and the
     * account state is read from the same JSON object. Mobile number and password are not read
     * from the response; they come from the request model stored in addCarrierAction.
     */
    private void parseAddCarrierFromRegister(String responseBodyString) {
        LoginParseHelper loginParseHelper = new LoginParseHelper();
        JsonObject jsonObject = loginParseHelper.parseJsonObject(responseBodyString);
        User user = loginParseHelper.parseLogin(jsonObject);
        user.setMobileNumber(addCarrierViewModel.getAddCarrierRequestModel().getMobile());
        user.setPassword(addCarrierViewModel.getAddCarrierRequestModel().getPassword());
        EnumAccountStates accountStates = parseAccountStatus(jsonObject);
        user.setEnumAccountStates(accountStates);
        IdentityModuleLogHelper.logUser(user);
        addCarrierViewModel.setCarrierMutableLiveData(user);
    }

    private EnumAccountStates parseAccountStatus(JsonObject jsonObject) {
        AccountStatesParseHelper accountStatesParseHelper = new AccountStatesParseHelper();
        return accountStatesParseHelper.parseAccountStatues(jsonObject);
    }
}
