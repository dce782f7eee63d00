/*
 * Endpoint addresses for the identity module, each built by appending a relative path to one
 * shared base URL; controllers pass them to the API helper together with the matching request code
 * from ConstantServiceCodesIdentityModule.
 */
package com.evdezo.identity_module.constants;

public interface ConstantServiceURLsIdentityModule {
     /**
      * Every endpoint below is this base plus a path, so changing the host here moves all of them
      * at once.
      */
     String BASE_ACCOUNTS = "https://accounts.freight-services.example/api/";
     String ACCOUNTS_LOGIN = BASE_ACCOUNTS + "accounts/login";
     String ACCOUNTS_FORGET_PASSWORD = BASE_ACCOUNTS + "accounts/forgetPassword";
     String ACCOUNTS_LOGOUT = BASE_ACCOUNTS + "accounts/logout";
     String ACCOUNTS_VALIDATE_TOKEN = BASE_ACCOUNTS + "accounts/validateToken";
     String ACCOUNTS_UPDATE_PASSWORD = BASE_ACCOUNTS + "accounts/changePassword";
     /**
      * AddCarrierIdentityModuleViewModel picks between this partner address and the driver sign-up
      * address below, depending on whether a partner key is supplied.
      */
     String ACCOUNTS_ADD_CARRIER = BASE_ACCOUNTS + "partner/addUser";
     String ACCOUNTS_DELETE_CARRIER = BASE_ACCOUNTS + "partner/DeleteDriver";
     String VALIDATE_MOBILE_NUMBER = BASE_ACCOUNTS + "accounts/ValidateMobileNumber";
     String ACCOUNTS_CARRIER_SIGN_UP = BASE_ACCOUNTS + "driver/Signup";
     String GET_ACCOUNT_ADDRESSES = BASE_ACCOUNTS + "accounts/GetAccountAddresses";
     String ACCOUNTS_UPDATE_AGREE_TERMS = BASE_ACCOUNTS + "terms/AddAccountTerm";
     String GET_GOS_ENTITIES = BASE_ACCOUNTS + "shipper/GetGOSEntities";
     String GENERATE_OTP = BASE_ACCOUNTS + "accounts/GenerateOtp";
     String VALIDATE_OTP = BASE_ACCOUNTS + "accounts/ValidateOtp";
     String GET_SHIPPER_COMMODITIES = BASE_ACCOUNTS + "shipper/GetShipperCommodities";

}
