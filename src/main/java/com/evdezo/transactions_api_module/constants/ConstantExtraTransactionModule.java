/*
 * Shared string keys that name values handed between the transactions screens; as interface fields
 * they are implicitly public, static and final.
 */
package com.evdezo.transactions_api_module.constants;

public interface ConstantExtraTransactionModule {

    String SHIPMENT_MODEL = "SHIPMENT_MODEL";
    String TRANSACTION_MODEL = "TRANSACTION_MODEL";
    /**
     * APP_NAME and ENUM_APPNAME hold the same string, so either constant addresses the same entry.
     */
    String APP_NAME = "ENUM_APPNAME";
    String KEY_DISPLAY_LOAD_PRICE = "DISPLAY_LOAD_PRICE";
    /**
     * Unlike the other keys, this one is qualified with the package path.
     */
    String KEY_CARRIER_ACCOUNT_KEY = "com.evdezo.transactions_api_module.constants.KEY_CARRIER_ACCOUNT_KEY";
    String ENUM_SHIPMENT_TYPE = "ENUM_SHIPMENT_TYPE";
    String POD_NEXt_INTENT = "pod_next_intent";
    String REQUIRED_CATEGORIES_KEYS = "REQUIRED_CATEGORIES_KEYS";
    String PAYDAY_DATE = "PAYDAY_DATE";
    String MOBILE_NUMBER = "MOBILE_NUMBER";
    String LOCALE = "Local";
    String REGISTRATION = "Registration";
    String ENUM_LOCALE = "ENUM_LOCALE";
    String TimeOnPastShipments = "time on past loads";
    String ACCESSORIES = "ACCESSORIES";
    String ENUM_APPNAME = "ENUM_APPNAME";
    String ENUM_DISPLAY_TRANSACTIONS_TYPE = "ENUM_DISPLAY_TRANSACTIONS_TYPE";
    String ENUM_DISPLAY_TRANSACTION_TYPE = "ENUM_DISPLAY_TRANSACTION_TYPE";
    String MIX_PANEL_TOKEN_KEY = "MIX_PANEL_TOKEN_KEY";
    String ENUM_CARRIER_PAYMENT_STATUS = "ENUM_CARRIER_PAYMENT_STATUS";
    String ENUM_PAYMENT_STATUS = "ENUM_PAYMENT_STATUS";
}
