/*
 * Mutable holder of three non-null String fields, set after construction.
 */
package com.evdezo.addcarrier.models

/**
 * The partner (fleet owner) a carrier drives for, as the driver info reads it.
 */
class PartnerModel {
    var entityName: String = ""
    var name: String = ""
    var mobileNumber: String = ""
}
