/*
 * Loads the signed-in driver's profile, publishes it through LiveData, and sends profile and
 * vehicle updates. Each request passes this object as the callback along with a numeric code, and
 * onSuccess dispatches on that code. A 102 driver-info reply is parsed into carrier and partner
 * models, which are then saved to preferences, posted, and pushed to analytics. A 104 reply posts
 * the carrier's missing essential fields. Update requests use code 103, which only raises the
 * shared success signal.
 */
package com.evdezo.addcarrier.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.Constant
import com.evdezo.addcarrier.common.getCarrierUserModel
import com.evdezo.addcarrier.common.parseCarrierMissingEssentialFields
import com.evdezo.addcarrier.common.parseGetProfile
import com.evdezo.addcarrier.common.parsePartnerProfile
import com.evdezo.addcarrier.models.AccountMobileNumberModel
import com.evdezo.addcarrier.models.CarrierUser
import com.evdezo.addcarrier.models.EssentialFields
import com.evdezo.addcarrier.models.PartnerModel
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.identity_module.model.User

class GetDriverInfoViewModel(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper
) : BaseViewModel(), ViewAPIHelper {

    /**
     * Set by getDriverInfo and read when a 102 reply is handled, so getDriverInfo must run before
     * that reply arrives or the access throws.
     */
    private lateinit var user: User

    private val carrierUserMutableLiveData = MutableLiveData<CarrierUser>()
    private val partnerModelMutableLiveData = MutableLiveData<PartnerModel>()
    private val missingEssentialFieldsLiveData=MutableLiveData<EssentialFields>()

    fun getCarrierLiveData(): LiveData<CarrierUser> = carrierUserMutableLiveData
    fun getPartnerLiveData(): LiveData<PartnerModel> = partnerModelMutableLiveData
    fun getMissingEssentialFieldsLiveData():LiveData<EssentialFields> = missingEssentialFieldsLiveData

    /**
     * postValue allows posting from the API callback thread, but if several values are posted
     * before the main thread runs, observers see only the last one.
     */
    private fun setCarrierUserMutableLiveData(user: CarrierUser) {
        carrierUserMutableLiveData.postValue(user)
    }

    private fun setPartnerModelMutableLiveData(partner: PartnerModel) {
        partnerModelMutableLiveData.postValue(partner)
    }

    private fun setMissingEssentialFieldsLiveData(missingEssentialFields: EssentialFields){
        missingEssentialFieldsLiveData.postValue(missingEssentialFields)
    }

    fun getDriverInfo(user: User) {
        this.user = user
        val requestParams = HashMap<String, Any?>()
        // The request names only this user's key, so only the first element of the reply array is
        // read.
        requestParams["Drivers"] = arrayListOf(user.accountKey)
        apiHelper.postFormData(
            requestParams,
            Constant.ServiceURL.ACCOUNTS_GET_DRIVER_INFO,
            102,
            this
        )
    }

    override fun onSuccess(response: String, apiCode: Int) {
        // The success signal is raised for every code before any parsing, including 103, which has
        // no branch below.
        setSuccessResponseLiveData(apiCode)
        when (apiCode) {
            102 -> {
                val jsonArray = parseHelper.parseJsonArray(response)
                // An empty array posts no models, so observers receive only the success signal.
                if (jsonArray.size() > 0) {
                    val jsonObject = jsonArray[0].asJsonObject
                    val carrierUser = parseHelper.parseGetProfile(jsonObject, user, preferenceHelper)
                    val partnerProfile = parseHelper.parsePartnerProfile(jsonObject)
                    preferenceHelper.putVehicleType(carrierUser!!.vehicleType)
                    // The parsed account state is copied onto the stored user, and the user is
                    // then saved as JSON, so the saved copy reflects the latest state.
                    user.enumAccountStates = carrierUser.enumAccountStates
                    preferenceHelper.putCarrierUser(Gson().toJson(user))
                    setCarrierUserMutableLiveData(carrierUser)
                    setPartnerModelMutableLiveData(partnerProfile)
                    // Runs after both models are posted and reports the same values to analytics.
                    updateGlobalEventData(carrierUser,partnerProfile)
                }
            }
            104->{
                val jsonObject = parseHelper.parseJsonObject(response)
                setMissingEssentialFieldsLiveData(parseHelper.parseCarrierMissingEssentialFields(jsonObject))
            }
        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        setFailResponseLiveData(apiCode)
    }

    fun updatePersonalInfo(
        name: String, cityKey: String?, areaKey: String?, birthDate: String,
        spokenLanguagesList: ArrayList<String>, alternateMobile: AccountMobileNumberModel?,
        nationalityKey: String?
    ) {
        val requestParams = HashMap<String, Any?>()
        requestParams["accountKey"] = preferenceHelper.getCarrierUserModel().accountKey
        requestParams["name"] = name
        requestParams["city"] = cityKey
        requestParams["area"] = areaKey
        // The birth date arrives as a date-only string and is converted with UtilitiesDates before
        // sending.
        requestParams["dateOfBirth"] =
            UtilitiesDates.convertStringDateOnlyToDefaultDate(birthDate)
        requestParams["spokenLanguages"] = spokenLanguagesList
        // The key is always sent: a one-item list when an alternate number is given, otherwise an
        // empty list.
        if (alternateMobile != null) {
            requestParams["secondaryMobileNumbers"] = arrayListOf(alternateMobile.toJsonObject())
        } else {
            requestParams["secondaryMobileNumbers"] = arrayListOf<Any>()
        }
        // Unlike secondaryMobileNumbers, nationalities is left out entirely when no key is given.
        if (nationalityKey != null) {
            requestParams["nationalities"] = listOf(nationalityKey)
        }
        // This request shares the endpoint and code 103 with updateVehicleInfo, so the two cannot
        // be told apart in onSuccess or onFailure.
        apiHelper.postFormData(
            requestParams,
            Constant.ServiceURL.ACCOUNTS_UPDATE_DRIVER_PROFILE,
            103,
            this
        )
    }

    /**
     * Sends only the vehicle fields and the account key to the same update endpoint as
     * updatePersonalInfo.
     */
    fun updateVehicleInfo(
        vehicleTypeKey: String,
        selectedAccessoriesList: ArrayList<String>,
        plateNumber: String
    ) {
        val requestParams = HashMap<String, Any?>()
        requestParams["accountKey"] = preferenceHelper.getCarrierUserModel().accountKey
        requestParams["vehicleType"] = vehicleTypeKey
        requestParams["accessories"] = selectedAccessoriesList
        requestParams["vehiclePlateNumber"] = plateNumber
        apiHelper.postFormData(
            requestParams,
            Constant.ServiceURL.ACCOUNTS_UPDATE_DRIVER_PROFILE,
            103,
            this
        )
    }

    /**
     * The city is looked up by key in the cached cities, and the area is searched only within that
     * city's list. City and area names are reported only when found. Vehicle type, account state
     * and partner name and phone are always reported.
     */
    private fun updateGlobalEventData(carrier:CarrierUser,partner:PartnerModel){
        val vehicleType=carrier.vehicleType.name
        Analytics.updateGlobalVehicleType(vehicleType)
        val city=preferenceHelper.getCities().firstOrNull {
            it.key==carrier.city
        }
        val cityName=city?.name
        if (cityName!=null)
        Analytics.updateGlobalCity(cityName)

        val areaName=city?.baseModelArrayList?.firstOrNull { modules ->
            modules.key==carrier.area
        }?.name
        if (areaName!=null)
        Analytics.updateGlobalArea(areaName)

        val partnerState=carrier.enumAccountStates
        Analytics.updateGlobalQualificationState(partnerState)

        val partnerName=partner.name
        val partnerPhoneNumber=partner.mobileNumber
        Analytics.updateGlobalPartnerInfo(partnerName,partnerPhoneNumber)
    }

    /**
     * A GET request keyed by carrierKey with no extra headers. Its code 104 routes the reply to
     * the missing-fields branch of onSuccess.
     */
    fun getMissingEssentialFields(){
        val requestParams=HashMap<String,Any?>()
        requestParams["carrierKey"]=preferenceHelper.getCarrierUserModel().accountKey
        apiHelper.getData(requestParams,HashMap(),
            Constant.ServiceURL.ACCOUNTS_GET_CARRIER_MISSING_ESSENTIAL_FIELDS,104,this)
    }
}
