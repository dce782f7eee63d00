/*
 * Holds the base URL for the static-data API.
 */
package com.evdezo.static_module.constants;

public interface StaticModuleBaseConstants {

    //    Base statics URL
    String STATIC_BASE = "https://static.freight-services.example/api/";

}
