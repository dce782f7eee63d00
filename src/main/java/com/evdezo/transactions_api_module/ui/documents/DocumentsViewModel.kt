/*
 * Fetches and uploads a shipment's documents through APIHelper, which answers each request by
 * calling onSuccess or onFailure with that request's service code. onSuccess tells the two
 * requests apart by that code. setShipmentKey must run first, because both requests read the
 * stored key at call time and send null otherwise. The fetched list goes to documentsList, and
 * failures go to the base class's failure LiveData with both the error code and the request code.
 */
package com.evdezo.transactions_api_module.ui.documents

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule
import com.evdezo.transactions_api_module.model.DocumentModel

/**
 * Lists a transaction's documents and uploads new ones. A finished upload posts the new
 * document's link and a success with the upload's request code. Answers come on network threads,
 * so everything is posted.
 */
class DocumentsViewModel(activity: Activity, appName: EnumAppName) : BaseViewModel(), ViewAPIHelper {

    /**
     * Built once per view model from the activity and the preference name of the app, and used for
     * every request this class sends.
     */
    private val apiHelper = APIHelper(activity, EnumAppName.getPrefName(appName))
    private val parseHelper = DocumentsParseHelper()
    private var shipmentKey: String? = null

    /**
     * Mutable holders are private and exposed read-only below, so only this class can post values.
     */
    private val documentsListImpl = MutableLiveData<ArrayList<DocumentModel>>()
    val documentsList: LiveData<ArrayList<DocumentModel>> = documentsListImpl

    private val newDocumentUrlImpl = MutableLiveData<String>()
    val newDocumentUrl: LiveData<String> = newDocumentUrlImpl

    fun setShipmentKey(shipmentKey: String?) {
        this.shipmentKey = shipmentKey
    }

    fun getDocuments() {
        // The shipment key is sent under the name transactionKey, and the second map is left
        // empty.
        apiHelper.getData(
            hashMapOf<String, Any?>("transactionKey" to shipmentKey),
            HashMap(),
            ConstantServiceURLsTransactionsAPIModule.STORAGE_GET_TRANSACTION_DOCUMENTS,
            ConstantServiceCodesTransactionsAPIModule.STORAGE_GET_TRANSACTION_DOCUMENTS,
            this
        )
    }

    /**
     * The image goes as base64 JPEG with the document type's key.
     */
    fun uploadDocument(bitmap: Bitmap, documentTypeKey: String) {
        // The bitmap is compressed and encoded on the calling thread before the request is sent,
        // so a large bitmap makes a large body.
        val document = hashMapOf<String, Any>(
            "Object" to Utilities.convertToBase64(Utilities.convertBitmapToByteArray(bitmap)),
            "Extension" to ".jpg",
            "key" to documentTypeKey
        )
        // Sends one document per request, wrapped in a list under Documents. The key is named
        // TransactionKey here but transactionKey in getDocuments.
        apiHelper.postFormData(
            hashMapOf<String, Any?>("TransactionKey" to shipmentKey, "Documents" to arrayListOf(document)),
            ConstantServiceURLsTransactionsAPIModule.STORAGE_UPLOAD_DOCUMENT,
            ConstantServiceCodesTransactionsAPIModule.STORAGE_UPLOAD_DOCUMENT,
            this
        )
    }

    override fun onSuccess(response: String, apiCode: Int) {
        // Codes other than the two this class sends are ignored, so a new request type needs its
        // own branch here.
        when (apiCode) {
            // Several posts arriving before the main thread runs keep only the last list.
            ConstantServiceCodesTransactionsAPIModule.STORAGE_GET_TRANSACTION_DOCUMENTS ->
                documentsListImpl.postValue(parseHelper.parseDocuments(parseHelper.parseJsonArray(response)))
            ConstantServiceCodesTransactionsAPIModule.STORAGE_UPLOAD_DOCUMENT -> {
                newDocumentUrlImpl.postValue(parseHelper.parseNewDocumentUrl(parseHelper.parseJsonArray(response)))
                setSuccessResponseLiveData(apiCode)
            }
        }
    }

    /**
     * Either request's failure is reported the same way, and the request code tells the observer
     * which one failed.
     */
    override fun onFailure(errorCode: Int, apiCode: Int) {
        setFailResponseErrorCode(errorCode)
        setFailResponseLiveData(apiCode)
    }
}
