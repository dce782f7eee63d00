/*
 * Lets a carrier attach a photo for each document type, shows saved and newly picked images in
 * per-type views, and sends the picked ones to RegisterDocumentsViewModel for upload.
 * documentHolders pairs each EnumCarrierDocumentType with its view, and every lookup by type or by
 * type key goes through it. Picking starts in openCamera with a request code derived from the
 * type. onActivityResult maps that code back to the type, compresses the first chosen file and
 * shows it. Saving runs from submitAction through onSaveClicked and prepareDocumentsForUpload, and
 * the outcome comes back through the view model's LiveData observers, which navigate or show an
 * error.
 */
package com.evdezo.addcarrier.uploaddocuments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.base.BaseQualificationFragment
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.showMessage
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesImages
import com.evdezo.identity_module.model.User
import java.io.File

class FragmentRegisterDocuments : BaseQualificationFragment() {

    private lateinit var registerDocumentsViewModel: RegisterDocumentsViewModel
    /**
     * Names of the document types picked in this session, appended once per pick, so picking a
     * type twice adds it twice and distinct() is needed before the analytics event.
     */
    private val updatedFieldsList = arrayListOf<String>()
    /**
     * Assigned in onViewCreated from attachHolders(); being lateinit, reading it before then
     * throws.
     */
    private lateinit var documentHolders: List<DocumentsCoordinator>

    override fun getContentView(): Int = R.layout.fragment_register_documents


    fun savedPreferenceHelper(): BaseModelPreferenceHelper = preferenceHelper


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseFragment.onViewCreated runs initializeValues and initializeObservers; their callbacks
        // look up views in documentHolders and first run once the view is started, after this.
        super.onViewCreated(view, savedInstanceState)
        documentHolders = attachHolders()
        // In Profile mode saved documents are always fetched, so the spinner stays up until the
        // saved-documents observer hides it.
        if (currentMode == QualificationMode.Profile) {
            showProgress(getString(R.string.loading))
        }

    }

    override fun submitAction() {
        onSaveClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the document's view and the save button unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val documentType = EnumCarrierDocumentType.getEnumCarrierDocumentTypeFromRequestCode(requestCode)
            val list = data!!.getStringArrayListExtra("selectedImage")
            // Only the first selected path is used; if three images come back, only list[0] is
            // compressed and shown.
            if (list != null && list.size != 0) {
                updatedFieldsList.add(documentType.name)
                val compressedBitmap = UtilitiesImages.compressImage(activity, File(list[0]))
                showDocumentImage(documentType, compressedBitmap)
                setSaveButtonEnabled(true)
            }
        }
    }

    private fun showDocumentImage(documentTypePayload: EnumCarrierDocumentType, compressedBitmap: Bitmap) {
        // If no holder has this type, nothing is drawn; in either case the missing-field marker
        // for the type is cleared, for picked and server-loaded images alike.
        documentHolders.firstOrNull { it.documentType == documentTypePayload }?.documentView?.setImage(compressedBitmap)
        setMissingFieldIndicator(documentTypePayload.value, false)
    }


    override fun initializeValues() {

        // Outside Profile mode, saved documents are fetched only when the stored user already has
        // an account key; Profile mode always fetches them.
        val hasAccountKey = if (currentMode !is QualificationMode.Profile) {
            Gson().fromJson(preferenceHelper.getCarrierUser(), User::class.java).accountKey != null
        } else true

        // The carrierKey argument is handed to the view model, which prefers it over the stored
        // user's key for both fetch and upload.
        registerDocumentsViewModel = ViewModelProvider(this, RegisterDocumentsViewModelFactory(
                hasAccountKey,
                preferenceHelper,
                APIHelper(requireActivity(), enumAppName.name),
                BaseModelParseHelper(),
                arguments?.getString("carrierKey")
        )
        )[RegisterDocumentsViewModel::class.java]
    }

    override fun initializeObservers() {
        registerDocumentsViewModel.successResponseLiveData.observe(viewLifecycleOwner, Observer {
            hideProgress()
            // The success message and update analytics appear only in Profile mode and only for
            // 602, the upload's request code; navigation below happens for any success value.
            if (currentMode == QualificationMode.Profile && it != null && it == 602) {
                showMessage(getString(R.string.info_updated_successfully))
                Analytics.trackUpdateDocumentsEvent(updatedFieldsList.distinct())
            }
            goToNextScreen()
        })

        registerDocumentsViewModel.failResponseErrorCode.observe(viewLifecycleOwner, Observer {
            hideProgress()
            showMessage(getString(R.string.error_invalid_fields))
        })

        // Each saved document is drawn into the view for its type; an empty list, which is also
        // posted when the fetch fails, only hides the spinner.
        registerDocumentsViewModel.getSavedDocuments().observe(viewLifecycleOwner, Observer { list ->
            hideProgress()
            list.forEach { document ->
                loadDocumentInCorrespondingView(document.url, document.documentType)
            }
        })

        if (currentMode == QualificationMode.Profile) {
            // Each reported key is matched against documentType.value to mark that document's view
            // as missing.
            getDriverInfoViewModel.getMissingEssentialFieldsLiveData().observe(viewLifecycleOwner, Observer {
                it.documents.forEach { typeKey ->
                    setMissingFieldIndicator(typeKey, true)
                }
            })
        }
    }

    private fun loadDocumentInCorrespondingView(url: String, documentType: EnumCarrierDocumentType) {
        // Glide.with(this) ties the load to the fragment's lifecycle; the custom target holds no
        // reference of its own, so onLoadCleared has nothing to release.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        showDocumentImage(documentType, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }


    fun openCamera(documentType: EnumCarrierDocumentType) {
        // The request code encodes the document type so onActivityResult can tell which view
        // receives the image.
        val requestCode = EnumCarrierDocumentType.getRequestCode(documentType)
        Navigator.assistedNavigation(this, Target.ImagePicker(requestCode, false, enumAppName))
    }

    private fun isValid(): Boolean = documentHolders.all { it.documentView.isValid() }


    /**
     * Registration reports completion with the carrierKey argument, or an empty string when it is
     * absent, and does nothing if registerProcessViewModel is null; Profile pops back; any other
     * mode stays put.
     */
    private fun goToNextScreen() = when (currentMode) {
        QualificationMode.Registration -> registerProcessViewModel?.documentsUploaded(arguments?.getString("carrierKey").orEmpty())

        QualificationMode.Profile -> findNavController().popBackStack()

        else -> Unit
    }

    override fun getScreenNameForLogging(): String? = when (currentMode) {
        is QualificationMode.Profile -> "views update required doc"

        QualificationMode.Registration -> "Open Upload Documents Upload Page"

        else -> null
    }

    override fun getScreenTimerEvent(): String = when (currentMode) {
        is QualificationMode.Profile -> "time on update required doc"

        QualificationMode.Registration -> "Time on Upload Documents"

    }

    private fun onSaveClicked() {
        // Upload as soon as at least one document has been picked
        if (documentHolders.any { it.documentView.isValid() }) {
            showProgress(getString(R.string.loading_upload_documents))
            registerDocumentsViewModel.uploadDocuments(prepareDocumentsForUpload())
        } else if (currentMode == QualificationMode.Registration) {
            goToNextScreen()
        }
        // Tracked on every tap, labelled with the simple class name of the current mode.
        Analytics.trackClickUploadDocuments(currentMode::class.java.simpleName)
    }

    private fun prepareDocumentsForUpload(): List<HashMap<String, Any>> {
        // Only views holding an image are converted, each into one request map via
        // convertToBase64Request.
        return documentHolders.filter { it.documentView.isValid() }.map { holder ->
            holder.documentView.convertToBase64Request(
                    holder.documentType
            )
        }
    }

    /**
     * Matches on documentType.value, the same string key used by the missing-fields data, not on
     * the enum name.
     */
    private fun setMissingFieldIndicator(typeKey: String, showIndicator: Boolean) {
        documentHolders.firstOrNull { it.documentType.value == typeKey }?.let { holder ->
            holder.documentView.showMissingFieldIndicator(showIndicator)
        }
    }

    override fun getExtras() {}

    override fun shouldShowTermsAndConditions(): Boolean = true

    override fun isSkip(): Boolean {
        return false
    }
}
