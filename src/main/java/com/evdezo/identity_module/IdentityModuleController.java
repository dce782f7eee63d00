/*
 * Routes requests into the identity module: each public method builds a new task-specific
 * controller from the stored activity and app name, then hands it the caller's arguments and
 * callback or view model. One eager singleton serves all callers, and getInstance rewrites the
 * static activity and app name on each call, so a request runs with whatever the most recent
 * getInstance call stored. Callers therefore chain the request directly onto getInstance, as
 * LogoutViewModel does.
 */
package com.evdezo.identity_module;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.controllers.add_carrier.AddCarrierController;
import com.evdezo.identity_module.controllers.delete_carrier.DeleteCarrierController;
import com.evdezo.identity_module.controllers.forget_password.ForgetPasswordController;
import com.evdezo.identity_module.controllers.forget_password.IForgetPassword;
import com.evdezo.identity_module.controllers.generate_otp.GenerateOTPController;
import com.evdezo.identity_module.controllers.generate_otp.GenerateOTPViewModel;
import com.evdezo.identity_module.controllers.get_addresses.GetAccountAddressesController;
import com.evdezo.identity_module.controllers.get_shipper_commodities.GetShipperCommoditiesController;
import com.evdezo.identity_module.controllers.get_shipper_commodities.GetShipperCommoditiesViewModel;
import com.evdezo.identity_module.controllers.gos_entities.GetGOSEntitiesController;
import com.evdezo.identity_module.controllers.login.ILoginModule;
import com.evdezo.identity_module.controllers.login.LoginController;
import com.evdezo.identity_module.controllers.logout.ILogout;
import com.evdezo.identity_module.controllers.logout.LogoutController;
import com.evdezo.identity_module.controllers.terms_and_condition.IUpdateTermsAndCondition;
import com.evdezo.identity_module.controllers.terms_and_condition.UpdateTermsAndConditionController;
import com.evdezo.identity_module.controllers.update_password.IUpdatePassword;
import com.evdezo.identity_module.controllers.update_password.UpdatePasswordController;
import com.evdezo.identity_module.controllers.validate_mobile_number.ValidateMobileNumberController;
import com.evdezo.identity_module.controllers.validate_otp.ValidateOTPController;
import com.evdezo.identity_module.controllers.validate_otp.ValidateOTPViewModel;
import com.evdezo.identity_module.controllers.validate_token.IValidateToken;
import com.evdezo.identity_module.controllers.validate_token.ValidateTokenController;
import com.evdezo.identity_module.model.LoginRequestModel;

import java.util.ArrayList;

public class IdentityModuleController {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final IdentityModuleController ourInstance = new IdentityModuleController();
    /**
     * Static and shared by every caller; it holds the Activity until the next getInstance call
     * replaces it.
     */
    private static Activity activity;
    private static String appName;

    /**
     * Returns the same object every time; the two arguments only replace the stored values, which
     * every later request method reads.
     */
    public static IdentityModuleController getInstance(Activity activityName, String requestAppName) {
        activity = activityName;
        appName = requestAppName;
        return ourInstance;
    }

    private IdentityModuleController() {
    }


    /**
     * Passes mobileRegisteredApps and enumAppName through unchanged, with the outcome going to
     * logInCallback.
     */
    public void makeLoginRequest(LoginRequestModel loginRequestModel, ArrayList<String> mobileRegisteredApps, EnumAppName enumAppName, ILoginModule logInCallback) {
        new LoginController(activity, appName).loginRequest(loginRequestModel,mobileRegisteredApps, enumAppName, logInCallback);
    }

    public void makeForgetPasswordRequest(String userName, IForgetPassword forgetPasswordCallback) {
        new ForgetPasswordController(activity, appName).forgetPasswordRequest(userName, forgetPasswordCallback);
    }

    /**
     * Uses a new LogoutController per call, so no state carries over between logouts in this
     * class.
     */
    public void makeLogoutRequest(ILogout logOutCallback) {
        new LogoutController(activity, appName).logoutRequest(logOutCallback);
    }

    public void makeValidateTokenRequest(String userName, String token, IValidateToken validateTokenCallback) {
        new ValidateTokenController(activity, appName).makeValidateTokenRequest(userName, token, validateTokenCallback);
    }

    public void makeUpdateAgreeTermsRequest(IUpdateTermsAndCondition updateTermsAndConditionCallback) {
        new UpdateTermsAndConditionController(activity, appName).makeUpdateTermsAndConditionRequest(updateTermsAndConditionCallback);
    }

    public void makeUpdatePasswordRequest(String oldPassword, String newPassword, IUpdatePassword updatePasswordCallBack) {
        new UpdatePasswordController(activity, appName).makeUpdatePasswordRequest(oldPassword, newPassword, updatePasswordCallBack);
    }

    /**
     * Takes no callback, so nothing is returned to the caller here.
     */
    public void makeGOSEntitiesRequest() {
        new GetGOSEntitiesController(activity, appName).getGOSEntities();
    }

    /**
     * responseAppName is passed along separately from the stored appName.
     */
    public void addCarrier(String userName, AddCarrierRequestModel addCarrierRequestModel, EnumAppName responseAppName) {
        new AddCarrierController(activity, appName).addCarrierAction(userName, addCarrierRequestModel, responseAppName);
    }

    /**
     * Delegates with a null userName; how null is treated is up to AddCarrierController.
     */
    public void addCarrier(AddCarrierRequestModel addCarrierRequestModel, EnumAppName responseAppName) {
        addCarrier(null, addCarrierRequestModel, responseAppName);
    }


    public void deleteCarrier(String carrierUserName) {
        new DeleteCarrierController(activity, appName).deleteCarrier(carrierUserName);
    }


    /**
     * The raw ViewAPIHelper callback goes straight to the controller, unlike the module interfaces
     * used by login or logout.
     */
    public void validateMobileNumber(String mobileNumber, ViewAPIHelper validateMobileNumberCallback) {
        new ValidateMobileNumberController(activity, appName).validateMobileNumber(mobileNumber, validateMobileNumberCallback);
    }

    public void getAccountAddresses() {
        new GetAccountAddressesController(activity, appName).getAccountAddresses();
    }

    /**
     * The view model is set on the controller before generateOTPRequest runs, so it is in place
     * before the request starts.
     */
    public void generateOTP(String parameter, GenerateOTPViewModel generateOTPModel) {
        GenerateOTPController generateOTPController = new GenerateOTPController(activity, appName);
        generateOTPController.setGenerateOTPViewModel(generateOTPModel);
        generateOTPController.generateOTPRequest(parameter);
    }

    /**
     * Same order as generateOTP: the view model is attached first, then validateOTP is called with
     * the number and code.
     */
    public void validateOTP(String mobileNumber, String OTPCode, ValidateOTPViewModel validateOTPViewModel) {
        ValidateOTPController validateOTPController = new ValidateOTPController(activity, appName);
        validateOTPController.setValidateOTPViewModel(validateOTPViewModel);
        validateOTPController.validateOTP(mobileNumber, OTPCode);
    }

    /**
     * Here the view model is an argument of the request call itself rather than being set
     * beforehand.
     */
    public void getShipperCommodities(String username, GetShipperCommoditiesViewModel getShipperCommoditiesModel) {
        new GetShipperCommoditiesController(activity, appName).getShipperCommodities(username, getShipperCommoditiesModel);
    }
}
