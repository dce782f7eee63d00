/*
 * Endpoint URLs for the static-data API, each made by appending a path to STATIC_BASE. Interface
 * fields are implicitly public static final compile-time constants, which lets controllers import
 * them statically.
 */
package com.evdezo.static_module.constants;

public interface ConstantServiceURLsStaticModule {

    /**
     * Holds the same string as StaticModuleBaseConstants.STATIC_BASE; the two are separate
     * constants, so changing one leaves the other as it is.
     */
    String STATIC_BASE = "https://static.freight-services.example/api/";
    String STATIC_CUSTOM_PROCEDURES = STATIC_BASE + "CustomProcedure";
    String STATIC_SHIPPING_LINES = STATIC_BASE + "ShippingLine";
    String STATIC_NATIONALITY = STATIC_BASE + "Nationality";
    String STATIC_CONTAINERS_TYPES = STATIC_BASE + "ContainerType";
    String STATIC_VEHICLES_CATEGORIES = STATIC_BASE + "VehicleCategory";
    String STATIC_CITY = STATIC_BASE + "city";
    String STATIC_COMMODITY = STATIC_BASE + "commodityType";


    String STATIC_GET_FINANCE_CATEGORIES = STATIC_BASE + "FinancialsCategory";
    /**
     * Full city list fetched with request code 3011, while STATIC_CITY is fetched with 3002.
     */
    String STATIC_GET_ALL_CITIES = STATIC_BASE + "City/getAllWithLanguage";
    String STATIC_VEHICLES_TYPE = STATIC_BASE + "VehicleType";
    String STATIC_GET_COUNTRIES = STATIC_BASE + "Country";
    String STATIC_GET_SPOKEN_LANGUAGES = STATIC_BASE + "Language";
    String STATIC_PRICING_UNIT = STATIC_BASE + "PricingUnits";
    String STATIC_ACCESSORIES = STATIC_BASE + "VehicleAccessory";

}
