/*
 * Fetches a carrier's saved documents and uploads new ones through APIHelper, and both results
 * arrive through the ViewAPIHelper callbacks onSuccess and onFailure. The two calls are told apart
 * by the request code passed with them: 602 for the upload and 603 for the fetch. The fetch starts
 * in init when shouldLoadSavedDocuments is true, and its result is posted to savedDocuments. An
 * upload builds its request once and caches it, so onFailure can resend the same data until the
 * retry limit is reached.
 */
package com.evdezo.addcarrier.uploaddocuments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evdezo.addcarrier.common.Constant
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.identity_module.model.User

class RegisterDocumentsViewModel(shouldLoadSavedDocuments: Boolean,
    private val preferenceHelper: BaseModelPreferenceHelper, private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper, private val carrierKey: String?
) : BaseViewModel(),
        ViewAPIHelper {

    private val savedDocuments = MutableLiveData<List<AccountDocument>>()
    /**
     * The request body of the latest uploadDocuments call, kept so that a retry resends identical
     * data.
     */
    private var cachedRequestMap: HashMap<String, Any>? = null
    /**
     * Failed attempts for the current upload; reset by every new uploadDocuments call.
     */
    private var uploadDocumentsRetryCounter = 0

    init {
        if (shouldLoadSavedDocuments) loadSavedDocuments()
    }

    fun getSavedDocuments(): LiveData<List<AccountDocument>> {
        return savedDocuments
    }

    fun uploadDocuments(documentsList: List<HashMap<String, Any>>) {
        uploadDocumentsRetryCounter = 0
        cachedRequestMap = HashMap<String, Any>().apply {
            // The carrierKey argument when non-empty, otherwise the account key of the stored
            // user.
            this["AccountKey"] = if (carrierKey.isNullOrEmpty())
                Gson().fromJson(
                        preferenceHelper.getCarrierUser(),
                        User::class.java
                ).accountKey else carrierKey
            // Entries with no "Object" value are dropped; for example, three maps with one null
            // Object send two documents.
            this["Documents"] = documentsList.filter { it["Object"] != null }
        }
        requestUploadDocuments(cachedRequestMap!!)
    }

    private fun requestUploadDocuments(cachedRequestMap: HashMap<String, Any>) {
        // Code 602 comes back as apiCode in onSuccess or onFailure, which routes the result to the
        // upload handling.
        apiHelper.postFormData(
                cachedRequestMap,
                Constant.ServiceURL.STORAGE_UPLOAD_CARRIER_DOCUMENT,
                602,
                this
        )
    }

    override fun onSuccess(response: String, apiCode: Int) {
        when (apiCode) {
            602 -> setSuccessResponseLiveData(apiCode)

            603 -> {
                // The saved list is converted using the stored country, which must be present; a
                // null country throws at the !!.
                val array = parseHelper.parseJsonArray(response)
                val countryUuidVersionCode = preferenceHelper.getCountry()
                savedDocuments.postValue(
                        array.convertToAccountDocumentsList(
                                countryUuidVersionCode!!
                        )
                )
            }

        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        if (apiCode == 602) {
            // The upload is attempted up to three times before the error is reported
            if (++uploadDocumentsRetryCounter == 3) {
                // Counting from zero: the first and second failures resend the cached request, and
                // the third reaches 3 and reports the error.
                setFailResponseErrorCode(errorCode)
            } else if (cachedRequestMap != null) {
                requestUploadDocuments(cachedRequestMap!!)
            }
        } else if (apiCode == 603) {
            // A failed saved-documents fetch shows none saved, so the spinner still closes.
            savedDocuments.postValue(emptyList())
        }
    }

    private fun loadSavedDocuments() {
        val hashMapAddParams = HashMap<String, Any>()
        val carrierUser =
            Gson().fromJson(
                preferenceHelper.getCarrierUser(),
                User::class.java
            )
        // The carrier being added (carrierKey) when given, as for the upload, else the stored user.
        hashMapAddParams["accountKey"] =
                if (carrierKey.isNullOrEmpty()) carrierUser.accountKey else carrierKey
        // The account key is sent as a parameter, and code 603 routes the response to the
        // saved-documents handling.
        apiHelper.getData(
                hashMapAddParams,
                HashMap(),
                Constant.ServiceURL.STORAGE_GET_ACCOUNT_DOCUMENTS,
                603,
                this
        )
    }

}
