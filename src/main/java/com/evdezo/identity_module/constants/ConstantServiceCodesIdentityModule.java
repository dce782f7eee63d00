/*
 * Integer request codes sent with each API call and handed back to the ViewAPIHelper callbacks,
 * where controllers switch on them to choose how to parse a response or record a failure.
 */
package com.evdezo.identity_module.constants;

public interface ConstantServiceCodesIdentityModule {
     int ACCOUNTS_LOGIN = 101;
     int ACCOUNTS_FORGET_PASSWORD = 102;
     int ACCOUNTS_LOGOUT = 103;
     int ACCOUNTS_VALIDATE_TOKEN = 104;
     int ACCOUNTS_UPDATE_PASSWORD = 105;
     int GET_GOS_ENTITIES = 106;
     int ACCOUNTS_ADD_CARRIER = 107;
     int ACCOUNTS_DELETE_CARRIER = 108;
     int VALIDATE_MOBILE_NUMBER = 109;
     int GET_ACCOUNT_ADDRESSES = 110;
     int ACCOUNTS_CARRIER_SIGN_UP = 110;
     int ACCOUNTS_UPDATE_AGREE_TERMS = 111;
     int GENERATE_OTP = 111;
     int VALIDATE_OTP = 112;
     int GET_SHIPPER_COMMODITIES = 120;
}
