/*
 * Builds and sends a carrier's document upload, and can also fetch the documents the carrier
 * already saved. The caller stores photos in the bitmap fields; uploadDocuments then encodes only
 * the ones the current country needs as base64 JPEG entries and posts them under the carrier's
 * account key. Replies arrive through the ViewAPIHelper callbacks, tagged by request code: 602 for
 * the upload, whose result goes to the base class's success or failure state, and 603 for the
 * fetch, which fills savedDocuments. A failed upload is re-sent automatically before the error is
 * reported.
 */
package com.evdezo.addcarrier.uploaddocuments

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evdezo.addcarrier.common.Constant
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.identity_module.model.User

@Deprecated(message = "use [FragmentRegisterDocuments] instead with original RegisterDocumentsViewModel")
class RegisterDocumentsViewModelSupport(
    shouldLoadSavedDocuments: Boolean,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper,
    private val carrierKey: String?,
) : BaseViewModel(), ViewAPIHelper {
    /**
     * Counts upload failures in a row; onFailure reads and resets it.
     */
    private var uploadDocumentsRetryCounter = 0

    /**
     * Each bitmap field is set by the caller and read only when uploadDocuments builds a request,
     * so a field left null means that document is not sent.
     */
    var certificateOfTruckEvaluationBitmap: Bitmap? = null
    var ministryOfTransportMembershipCardBitmap: Bitmap? = null
    var insuranceOfTruckBitmap: Bitmap? = null
    var carrierLicenceBitmap: Bitmap? = null
    var vehicleLicenceFrontBitmap: Bitmap? = null
    var vehicleLicenceBackBitmap: Bitmap? = null
    var truckRegistrationBitmap: Bitmap? = null
    var cnicFront: Bitmap? = null
    var cnicBack: Bitmap? = null

    /**
     * Filled only by the 603 reply in onSuccess; postValue lets that callback publish from any
     * thread.
     */
    private val mutableSavedDocuments = MutableLiveData<List<AccountDocument>>()
    val savedDocuments: LiveData<List<AccountDocument>>
        get() = mutableSavedDocuments

    /**
     * The fetch starts before any observer attaches; LiveData hands its latest value to observers
     * that subscribe later.
     */
    init {
        if (shouldLoadSavedDocuments) loadSavedDocuments()
    }

    /**
     * Clearing a field makes the next upload omit that document; types with no field here fall
     * into the empty branch.
     */
    fun removeCurrentBitmap(enumCarrierDocumentType: EnumCarrierDocumentType) {
        when (enumCarrierDocumentType) {
            EnumCarrierDocumentType.carrierLicence -> carrierLicenceBitmap = null
            EnumCarrierDocumentType.vehicleLicenceFront -> vehicleLicenceFrontBitmap = null
            EnumCarrierDocumentType.vehicleLicenceBack -> vehicleLicenceBackBitmap = null

            EnumCarrierDocumentType.truckRegistration -> truckRegistrationBitmap = null
            EnumCarrierDocumentType.ministryOfTransportMembershipCard -> ministryOfTransportMembershipCardBitmap =
                null
            EnumCarrierDocumentType.certificateOfTruckEvaluation -> certificateOfTruckEvaluationBitmap =
                null
            EnumCarrierDocumentType.insuranceOfTruck -> insuranceOfTruckBitmap = null

            EnumCarrierDocumentType.cnicFront -> cnicFront = null
            EnumCarrierDocumentType.cnicBack -> cnicBack = null
            else -> {}
        }
    }

    /**
     * The carrier licence entry is always built first, then the entries for the current country;
     * any other country gets the same pair as Egypt. For example, Pakistan with cnicBack unset
     * builds four entries, and three are sent after the null filter.
     */
    fun uploadDocuments() {
        val documents: MutableList<HashMap<String, Any?>> = mutableListOf()
        documents.add(getDocumentHashMap(carrierLicenceBitmap, EnumCarrierDocumentType.carrierLicence))
        when (preferenceHelper.getCountry()) {
            EnumCountry.Egypt,
            -> {
                documents.add(getDocumentHashMap(vehicleLicenceFrontBitmap, EnumCarrierDocumentType.vehicleLicenceFront))
                documents.add(getDocumentHashMap(vehicleLicenceBackBitmap, EnumCarrierDocumentType.vehicleLicenceBack))
            }
            EnumCountry.Saudi,
            -> {
                documents.add(getDocumentHashMap(this.truckRegistrationBitmap, EnumCarrierDocumentType.truckRegistration))
                documents.add(
                    getDocumentHashMap(
                        this.ministryOfTransportMembershipCardBitmap,
                        EnumCarrierDocumentType.ministryOfTransportMembershipCard,
                    ),
                )
                documents.add(
                    getDocumentHashMap(
                        this.certificateOfTruckEvaluationBitmap,
                        EnumCarrierDocumentType.certificateOfTruckEvaluation,
                    ),
                )
                documents.add(
                    getDocumentHashMap(
                        this.insuranceOfTruckBitmap,
                        EnumCarrierDocumentType.insuranceOfTruck,
                    ),
                )
            }
            EnumCountry.Pakistan,
            -> {
                documents.add(
                    getDocumentHashMap(
                        this.truckRegistrationBitmap,
                        EnumCarrierDocumentType.truckRegistration,
                    ),
                )
                documents.add(getDocumentHashMap(cnicFront, EnumCarrierDocumentType.cnicFront))
                documents.add(getDocumentHashMap(cnicBack, EnumCarrierDocumentType.cnicBack))
            }
            else -> {
                documents.add(getDocumentHashMap(vehicleLicenceFrontBitmap, EnumCarrierDocumentType.vehicleLicenceFront))
                documents.add(getDocumentHashMap(vehicleLicenceBackBitmap, EnumCarrierDocumentType.vehicleLicenceBack))
            }
        }
        val mapRequest = HashMap<String, Any?>()
        // A carrier key that is null or empty falls back to the account key in the stored carrier
        // user JSON; loadSavedDocuments uses the same rule.
        val key = if (carrierKey.orEmpty().isNotEmpty()) {
            carrierKey
        } else {
            Gson().fromJson(preferenceHelper.getCarrierUser(), User::class.java).accountKey
        }
        mapRequest["AccountKey"] = key
        // Entries built from a null bitmap carry a null "Object" and are dropped here, so only
        // captured photos are sent.
        mapRequest["Documents"] = documents.filter { it["Object"] != null }
        // Code 602 lets the callbacks tell this request from the 603 fetch; a retry calls this
        // method again and so re-reads the current bitmap fields.
        apiHelper.postFormData(
            mapRequest,
            Constant.ServiceURL.STORAGE_UPLOAD_CARRIER_DOCUMENT,
            602,
            this,
        )
    }

    private fun getDocumentHashMap(
        currentBitmap: Bitmap?,
        enumCarrierDocumentType: EnumCarrierDocumentType,
    ): HashMap<String, Any?> {
        // Every entry gets the extension and the type's key even when its bitmap is null, because
        // uploadDocuments does the filtering later.
        val map = HashMap<String, Any?>()
        if (currentBitmap == null) {
            map["Object"] = null
        } else {
            // The bitmap is turned into bytes and those bytes into a base64 string that travels
            // inside the form body.
            val objectBase64 = Utilities.convertToBase64(Utilities.convertBitmapToByteArray(currentBitmap))
            map["Object"] = objectBase64
        }
        map["Extension"] = ".jpg"
        map["key"] = enumCarrierDocumentType.value
        return map
    }

    /**
     * Replies with any other code are ignored.
     */
    override fun onSuccess(response: String, apiCode: Int) {
        when (apiCode) {
            602 -> setSuccessResponseLiveData(apiCode)
            603 -> {
                // The reply is parsed as a JSON array and turned into account documents using the
                // current country setting.
                mutableSavedDocuments.postValue(
                    parseHelper.parseJsonArray(response).convertToAccountDocumentsList(
                        preferenceHelper.getCountry(),
                    ),
                )
            }
        }
    }

    /**
     * Only upload failures are handled; a failed 603 fetch leaves savedDocuments without a value.
     */
    override fun onFailure(errorCode: Int, apiCode: Int) {
        when (apiCode) {
            // The counter lives as long as this view model and is reset when the error is
            // reported. The first two failures re-send, and the third reports the error code.
            602 -> {
                uploadDocumentsRetryCounter++
                if (uploadDocumentsRetryCounter >= 3) {
                    uploadDocumentsRetryCounter = 0
                    setFailResponseErrorCode(errorCode)
                } else uploadDocuments()
            }
        }
    }

    private fun loadSavedDocuments() {
        val mapRequest = HashMap<String, Any?>()
        val key = if (carrierKey.orEmpty().isNotEmpty()) {
            carrierKey
        } else {
            Gson().fromJson(preferenceHelper.getCarrierUser(), User::class.java).accountKey
        }
        // This key goes into the first map of the fetch, and the second map is passed empty.
        mapRequest["accountKey"] = key
        apiHelper.getData(
            mapRequest,
            HashMap<String, Any>(),
            Constant.ServiceURL.STORAGE_GET_ACCOUNT_DOCUMENTS,
            603,
            this,
        )
    }
}
