/*
 * Walks the user through a fixed sequence of carrier documents, with one screen state per index
 * into DOCUMENT_KEYS and DOCUMENT_DESCRIPTIONS. showDocument resets the view for the current
 * index. onActivityResult loads the picked image into documentBitmap and enables upload, and
 * uploadDocument sends it through UploadCarrierDocumentViewModel. The success observer advances
 * documentIndex and either shows the next document or finishes. documentIndex survives recreation
 * through the saved state, so a rotation resumes at the same document, but a picked image does
 * not.
 */
package com.evdezo.go.ui.activities.upload_carrier_documents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.utilities.utilities_helper.UtilitiesImages;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.databinding.ContentActivityUploadCarrierDocumentBinding;
import com.evdezo.go.ui.activities.base.ActivityBase;

import java.io.File;
import java.util.ArrayList;

/**
 * After a carrier is added: the carrier's documents, one after another. For each, the user picks
 * an image through the image picker, sees it, and uploads it for the carrier of the CARRIER_KEY
 * extra; after the last one the screen closes.
 */
public class ActivityUploadCarrierDocument extends ActivityBase {

    /**
     * Request code matched in onActivityResult to pick out the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * The documents asked for, in order: the server key of each (EnumCarrierDocumentType values)
     * and the text that names it.
     */
    private static final String[] DOCUMENT_KEYS = {"DrivingLicense", "VehicleLicenseFront", "VehicleLicenseBack"};
    /**
     * Must keep the same length and order as DOCUMENT_KEYS, because one index picks from both.
     */
    private static final int[] DOCUMENT_DESCRIPTIONS = {R.string.upload_carrier_licence,
            R.string.upload_vehicle_licence_front, R.string.upload_vehicle_licence_back};

    private ContentActivityUploadCarrierDocumentBinding binding;
    private UploadCarrierDocumentViewModel uploadCarrierDocumentViewModel;

    private String carrierKey;
    /**
     * Index of the current document, from 0 to DOCUMENT_KEYS.length - 1 while one is shown;
     * reaching the length ends the activity.
     */
    private int documentIndex;
    private Bitmap documentBitmap;
    /**
     * True while an upload is in flight, so the success observer ignores a success value that
     * arrives without a new upload, such as one LiveData replays to a fresh observer.
     */
    private boolean uploading;

    @Override
    protected int getContentView() {
        return R.layout.activity_upload_carrier_document;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        carrierKey = getIntent().getStringExtra("CARRIER_KEY");
        // Restores the position after recreation; on a fresh start it stays 0, the first document.
        if (savedInstanceState != null)
            documentIndex = savedInstanceState.getInt("DOCUMENT_INDEX");

        // binding is set in initializeValues, and both this code and showDocument read it.
        UtilitiesText.useFontAwesome(this, binding.faAdd, EnumFontType.Solid);
        UtilitiesText.useFontAwesome(this, binding.faLicencePlaceholder, EnumFontType.Solid);

        binding.rlUploadDocument.setOnClickListener(v ->
                navigationHelper.navigateToActivityImagePicker(REQUEST_PICK_IMAGE, false, EnumAppName.GO));
        binding.btnUploadPhoto.setOnClickListener(v -> uploadDocument());

        showDocument();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_upload_carrier_document);
    }

    @Override
    protected void initializeValues() {
        binding = ContentActivityUploadCarrierDocumentBinding.bind(findViewById(R.id.content));
        uploadCarrierDocumentViewModel = ViewModelProviders.of(this).get(UploadCarrierDocumentViewModel.class);
    }

    @Override
    protected void initializeObservers() {
        uploadCarrierDocumentViewModel.getSuccessResponseLiveData().observe(this, code -> {
            if (!uploading)
                return;
            uploading = false;
            hideProgress();
            Utilities.showToast(this, getString(R.string.success_upload_photo));
            documentIndex++;
            // With three documents, the third success moves the index from 2 to 3, which equals
            // the length, so the activity finishes instead of reading past the arrays.
            if (documentIndex == DOCUMENT_KEYS.length) {
                finish();
            } else {
                showDocument();
            }
        });
        // On failure the index and the picked image stay, so tapping upload again sends the same
        // document.
        uploadCarrierDocumentViewModel.getFailResponseLiveData().observe(this, code -> {
            hideProgress();
            Utilities.showToast(this, getString(R.string.something_went_wrong));
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("DOCUMENT_INDEX", documentIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and empty results leave the current state as it is,
        // including any image already picked.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null)
            return;
        ArrayList<String> selectedImages = data.getStringArrayListExtra("selectedImage");
        if (selectedImages == null || selectedImages.isEmpty())
            return;

        // Only the first selected path is used; it is compressed into the bitmap that the upload
        // will send.
        documentBitmap = UtilitiesImages.compressImage(this, new File(selectedImages.get(0)));
        binding.ivLicence.setImageBitmap(documentBitmap);
        binding.ivLicence.setVisibility(View.VISIBLE);
        binding.faLicencePlaceholder.setVisibility(View.GONE);
        binding.faAdd.setVisibility(View.GONE);
        // Upload stays disabled until this point, after an image has been loaded.
        binding.btnUploadPhoto.setEnabled(true);
    }

    /**
     * Shows the current document with no image picked yet.
     */
    private void showDocument() {
        // Drops the previous document's image so it cannot be uploaded under the next key.
        documentBitmap = null;
        binding.tvDescription.setText(DOCUMENT_DESCRIPTIONS[documentIndex]);
        binding.ivLicence.setImageDrawable(null);
        binding.ivLicence.setVisibility(View.GONE);
        binding.faLicencePlaceholder.setVisibility(View.VISIBLE);
        binding.faAdd.setVisibility(View.VISIBLE);
        binding.btnUploadPhoto.setEnabled(false);
    }

    private void uploadDocument() {
        uploading = true;
        showProgress(getString(R.string.loading_upload_image));
        // The key sent is the one at the current index, so each document is filed by its position
        // in DOCUMENT_KEYS.
        uploadCarrierDocumentViewModel.uploadDocument(carrierKey, DOCUMENT_KEYS[documentIndex], documentBitmap);
    }
}
