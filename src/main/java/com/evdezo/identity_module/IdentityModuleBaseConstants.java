/*
 * Base URLs for the accounts and tracking APIs, held as implicitly public static final constants.
 */
package com.evdezo.identity_module;

public interface IdentityModuleBaseConstants {

    String BASE_ACCOUNTS = "https://accounts.logistics-portal.example/api/";
    String TRACKING_BASE = "https://tracking.logistics-portal.example/api/";

}
