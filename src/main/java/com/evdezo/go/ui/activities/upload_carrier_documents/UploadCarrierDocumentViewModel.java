/*
 * Builds the upload body for a single carrier document and posts it as form data through
 * apiHelper, with this view model as the callback. Results become LiveData: success posts the api
 * code and failure posts the error code, and the activity observes both.
 */
package com.evdezo.go.ui.activities.upload_carrier_documents;

import android.graphics.Bitmap;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.constants.ConstantServiceURLs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads one document image of a carrier account, in the body the carrier sign-up sends its
 * documents in: {AccountKey, Documents:[{Object (base64 JPEG), Extension, key}]}.
 */
public class UploadCarrierDocumentViewModel extends GoBaseViewModel implements ViewAPIHelper {

    /**
     * Passed to postFormData to identify this request in the callbacks' apiCode.
     */
    private static final int REQUEST_UPLOAD_CARRIER_DOCUMENT = 602;

    void uploadDocument(String carrierKey, String documentKey, Bitmap bitmap) {
        HashMap<String, Object> document = new HashMap<>();
        document.put("Object", Utilities.convertToBase64(Utilities.convertBitmapToByteArray(bitmap)));
        document.put("Extension", ".jpg");
        document.put("key", documentKey);

        ArrayList<HashMap<String, Object>> documents = new ArrayList<>();
        // Documents is a list even though one item is sent, so the body keeps the shape the
        // sign-up uses.
        documents.add(document);

        HashMap<String, Object> body = new HashMap<>();
        body.put("AccountKey", carrierKey);
        body.put("Documents", documents);

        apiHelper.postFormData(body, ConstantServiceURLs.STORAGE_UPLOAD_CARRIER_DOCUMENT, REQUEST_UPLOAD_CARRIER_DOCUMENT, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        setSuccessResponseLiveData(apiCode);
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        // On failure the error code is posted, not the api code.
        setFailResponseLiveData(errorCode);
    }
}
