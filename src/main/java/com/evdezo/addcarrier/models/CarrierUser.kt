/*
 * Adds carrier profile fields to User and fills the inherited identity fields from the User it
 * wraps. Every added field starts out empty, or null for the dates.
 */
package com.evdezo.addcarrier.models

import com.evdezo.base_module.model.BaseModel
import com.evdezo.identity_module.model.User

import java.util.ArrayList
import java.util.Date

/**
 * The generated equals, hashCode and toString use only user, so two instances with the same user
 * are equal even when their carrier fields differ.
 */
data class CarrierUser(val user: User) : User() {
    var dateOfBirth: Date? = null
    var driverLicenseExpiryDate: Date? = null
    var vehicleLicenseExpiryDate: Date? = null
    var vehicleType: BaseModel = BaseModel()
    var area: String = ""
    var city: String = ""
    var vehiclePlate: String = ""
    var accessories: ArrayList<BaseModel> = ArrayList()
    var nationalId: String = ""
    var nationalIdIssueDate: String = ""
    var spokenLanguages: ArrayList<BaseModel> = ArrayList()
    var secondaryMobileNumber: AccountMobileNumberModel = AccountMobileNumberModel()
    var nationalities: ArrayList<BaseModel> = ArrayList()

    /**
     * Only these seven inherited fields are taken from user, and every other field keeps the
     * default it gets at construction.
     */
    init {
        accountKey = user.accountKey
        token = user.token
        mobileNumber = user.mobileNumber
        fullName = user.fullName
        password = user.password
        photo = user.photo
        rolesArrayList = user.rolesArrayList
    }
}
