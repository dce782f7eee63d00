/*
 * Lets the user turn three load preferences (Domestic, Marines, CrossBorders) on and off, chooses
 * a selected or unselected drawable for each, and posts the chosen ones as tags. The three boolean
 * flags are the only selection state; changeSelection is the only method that changes them, and
 * the other methods read them. Requests go through apiHelper with this object as the callback, and
 * onSuccess or onFailure tells them apart by code: 801 adds the tags and 802 loads the saved ones.
 * Results reach the view through the LiveData setters, and the saved tags are exposed as a
 * one-shot Event on selectedPreferences.
 */
package com.evdezo.addcarrier.loadpreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.Constant
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.base.Event
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.identity_module.model.User

/**
 * When carrierKey is null or empty, both requests fall back to the accountKey parsed from the user
 * JSON that preferenceHelper holds.
 */
class LoadsPreferencesViewModel(
    shouldLoadSelectedPreferences: Boolean,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper,
    private val carrierKey: String?
) : BaseViewModel(), ViewAPIHelper {
    private val selectedTagsMutableLiveData = MutableLiveData<Event<ArrayList<BaseModel>>>()
    private var isCrossBordersSelected = false
    private var isDomesticSelected = false
    /**
     * Backs the Marines option; the flag name and the enum name differ.
     */
    private var isPortsSelected = false

    val selectedPreferences: LiveData<Event<ArrayList<BaseModel>>>
        get() = selectedTagsMutableLiveData

    init {
        // Runs during construction, so the load request starts before any observer attaches;
        // LiveData keeps the last posted value and delivers it to a later observer.
        if (shouldLoadSelectedPreferences) {
            loadSelectedPreferences()
        }
    }

    private fun setSelectedTagsMutableLiveData(selectedTagsList: ArrayList<BaseModel>) {
        // postValue may be called from any thread, and the value is applied on the main thread
        // afterwards.
        selectedTagsMutableLiveData.postValue(Event(selectedTagsList))
    }

    /**
     * Flips the flag for the given option and returns its new state; for example, Domestic called
     * twice returns true and then false. A null option, or any other enum value, changes nothing
     * and returns false.
     */
    fun changeSelection(enumLoadsPreferences: EnumLoadsPreferences?): Boolean {
        enumLoadsPreferences?.let {
            when (it) {
                EnumLoadsPreferences.Domestic -> {
                    isDomesticSelected = !isDomesticSelected
                    return isDomesticSelected
                }
                EnumLoadsPreferences.Marines -> {
                    isPortsSelected = !isPortsSelected
                    return isPortsSelected
                }
                EnumLoadsPreferences.CrossBorders -> {
                    isCrossBordersSelected = !isCrossBordersSelected
                    return isCrossBordersSelected
                }
                else -> return false
            }
        }

        return false
    }

    /**
     * True while at least one of the three options is selected.
     */
    fun canShowNextButton(): Boolean {
        return (isDomesticSelected || isPortsSelected || isCrossBordersSelected)
    }

    /**
     * Returns 0 for a null option or any option other than the three handled.
     */
    fun getBackgroundResource(enumLoadsPreferences: EnumLoadsPreferences?): Int {
        enumLoadsPreferences?.let {
            return when (it) {
                EnumLoadsPreferences.Domestic -> {
                    if (isDomesticSelected) R.drawable.domestic_selected else R.drawable.domestic_unselected
                }
                EnumLoadsPreferences.Marines -> {
                    if (isPortsSelected) R.drawable.ports_selected else R.drawable.ports_unselected
                }
                EnumLoadsPreferences.CrossBorders -> {
                    if (isCrossBordersSelected) R.drawable.cross_boarders_selected else R.drawable.cross_borders_unselected
                }
                else -> 0
            }
        }

        return 0
    }

    /**
     * Sends EntityKey plus one tag per selected option, always in the order Domestic, Marine,
     * CrossBoarder, and every tag has category 3. For example, with Domestic and CrossBorders
     * selected the list has two entries. With no option selected, the tags list is empty.
     */
    fun addTagRequest() {
        val requestMap = HashMap<String, Any>()
        val key = if (carrierKey.isNullOrEmpty()) {
            Gson().fromJson(
                preferenceHelper.getCarrierUser(), User::class.java
            ).accountKey
        } else {
            carrierKey
        }
        requestMap["EntityKey"] = key
        val tagsList = ArrayList<HashMap<String, Any>>()
        if (isDomesticSelected) {
            val tag = HashMap<String, Any>()
            tag["key"] = EnumLoadsPreferences.Domestic.value
            tag["name"] = "Domestic"
            tag["category"] = 3
            tagsList.add(tag)
        }
        if (isPortsSelected) {
            val tag = HashMap<String, Any>()
            tag["key"] = EnumLoadsPreferences.Marines.value
            tag["name"] = "Marine"
            tag["category"] = 3
            tagsList.add(tag)
        }
        if (isCrossBordersSelected) {
            val tag = HashMap<String, Any>()
            tag["key"] = EnumLoadsPreferences.CrossBorders.value
            tag["name"] = "CrossBoarder"
            tag["category"] = 3
            tagsList.add(tag)
        }

        requestMap["tags"] = tagsList
        // Code 801 marks this request, so onSuccess and onFailure can tell it apart from the load.
        apiHelper.postFormData(requestMap, Constant.ServiceURL.TAGS_ADD_TAG, 801, this)
    }

    /**
     * For 801 it only signals success; for 802 it turns the response's "tags" array into
     * BaseModels and posts them.
     */
    override fun onSuccess(response: String, apiCode: Int) {
        when (apiCode) {
            801 -> {
                setSuccessResponseLiveData(apiCode)
            }
            802 -> {
                val responseJsonObject = parseHelper.parseJsonObject(response)
                setSelectedTagsMutableLiveData(
                    parseHelper.parseBaseModelArrayList(
                        responseJsonObject.getAsJsonArray(
                            "tags"
                        )
                    )
                )
            }
        }
    }

    /**
     * Only failures of the 801 add are reported; a failed 802 load leaves every LiveData
     * unchanged.
     */
    override fun onFailure(errorCode: Int, apiCode: Int) {
        if (apiCode == 801) {
            setFailResponseErrorCode(errorCode)
            setFailResponseLiveData(801)
        }
    }

    /**
     * Asks for the entity's saved tags in category 3, the same category that addTagRequest sends,
     * and passes an empty second map.
     */
    private fun loadSelectedPreferences() {
        val requestMap = HashMap<String, Any>()
        val key = if (carrierKey.isNullOrEmpty()) {
            Gson().fromJson(
                preferenceHelper.getCarrierUser(), User::class.java
            ).accountKey
        } else {
            carrierKey
        }
        requestMap["entityKey"] = key
        requestMap["category"] = 3
        apiHelper.getData(
            requestMap,
            HashMap<String, Any>(),
            Constant.ServiceURL.TAGS_GET_TAGS,
            802,
            this
        )
    }
}
