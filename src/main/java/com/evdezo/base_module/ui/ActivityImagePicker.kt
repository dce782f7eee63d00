/*
 * Takes one picture through the Pix camera picker and shows it in a cropping view so the user can
 * retake, close or confirm it. On confirm, the image is cropped, saved back to the same file URI
 * and handed to the caller through setResult. The result carries the path, a document type and
 * whether the crop changed the size. imagesPaths holds the current picture at index 0, and
 * originalImage is its decoded bitmap, used later to detect cropping. getExtras must run before
 * the doc-type UI or preferences are used. The camera result then arrives in onActivityResult
 * under request code 3, and retake and back remove the current file from MediaStore only when it
 * is recent.
 */
package com.evdezo.base_module.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.evdezo.base_module.R
import com.evdezo.base_module.databinding.ActivityImageSelectionApprovmentBinding
import com.evdezo.base_module.utilities.enums.EnumDocType
import com.evdezo.base_module.utilities.enums.EnumDocType.None
import com.evdezo.base_module.utilities.enums.EnumDocType.Other
import com.evdezo.base_module.utilities.enums.EnumDocType.Pod
import com.evdezo.base_module.utilities.enums.EnumDocType.EvdezoReceipt
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.base_module.utilities.utilities_helper.ViewUtils
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ActivityImagePicker : AppCompatActivity(), TutorialCroppingImage.TutorialInteractionListener {
    /**
     * Incremented on each retake tap; it reaches the caller only when the activity ends without a
     * confirmed crop.
     */
    private var retakeClickCount = 0
    /**
     * Read from the extras; it decides both whether the radio group is shown and whether
     * getDocumentType looks at it at all.
     */
    private var hasDocType = false
    internal var transactionKey: String? = null
    internal var transactionType: EnumTransactionType? = null
    private lateinit var baseModelPreferenceHelper: BaseModelPreferenceHelper

    internal lateinit var viewBinding: ActivityImageSelectionApprovmentBinding
    /**
     * Only index 0 is ever read or written; the list is replaced as a whole rather than mutated,
     * except after a successful save.
     */
    internal var imagesPaths = ArrayList<String>()
    /**
     * Set only in displaySelectedImage; being lateinit, confirming before any picture was decoded
     * would throw inside the save callback.
     */
    internal lateinit var originalImage: Bitmap
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityImageSelectionApprovmentBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setFontAwesome()
        getExtras()
        if (hasDocType) viewBinding.rgRadioButtons.visibility = View.VISIBLE
        else viewBinding.rgRadioButtons.visibility = View.GONE

        viewBinding.faRetake.setOnClickListener {
            ++retakeClickCount
            // The current picture, if any, is deleted before a new one is taken, subject to the
            // same two-minute rule.
            imagesPaths.firstOrNull()?.let { deleteSelectedImages(it) }
            launchCameraActivity()
        }
        viewBinding.faCheck.setOnClickListener {
            // Disabled to block a second submission while the asynchronous crop runs; it is
            // re-enabled only when starting the crop throws.
            viewBinding.faCheck.isEnabled = false
            selectedImageCallBack(RESULT_OK)
            Events.trackClickUploadDoc(transactionKey, transactionType)
        }
        viewBinding.faClose.setOnClickListener {
            onBackPressed()
        }
        // This listener only reports the choice; the type actually returned is read again from the
        // group at confirm time.
        viewBinding.rgRadioButtons.setOnCheckedChangeListener { group, checkedId ->
            val eventType: EnumDocType =
                when (checkedId) {
                    R.id.rb_others -> {
                        Other
                    }
                    R.id.rb_receipt -> {
                        EvdezoReceipt
                    }
                    R.id.rb_Pod -> {
                        Pod
                    }
                    else -> {
                        None
                    }
                }
            Events.trackChooseDocType(eventType, transactionKey, transactionType)
        }
        // The camera opens as soon as the screen is built; its result comes back through
        // onActivityResult with request code 3.
        launchCameraActivity()
    }

    private fun getExtras() {
        hasDocType = intent?.extras?.getBoolean("hasDocType") ?: false
        // The enumAppName extra is required here: if it or the extras bundle is missing, the
        // not-null assertion throws and the activity fails to start.
        baseModelPreferenceHelper = BaseModelPreferenceHelper(this, intent?.extras?.getParcelable("enumAppName")!!)
        // Shipment key and transaction type are optional and stay null when absent; they are only
        // passed on to event tracking.
        if (intent?.extras != null && intent.extras!!.containsKey("SHIPMENT_KEY")) {
            transactionKey = intent?.extras?.getString("SHIPMENT_KEY")
        }
        if (intent?.extras != null && intent.extras!!.containsKey("ENUM_TRANSACTION_TYPE")) {
            transactionType = intent?.extras?.getParcelable("ENUM_TRANSACTION_TYPE")
        }
    }

    private fun displaySelectedImage(imagePath: String) {
        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            imagesPaths = arrayListOf(Uri.fromFile(File(imagesPaths[0])).path + "/")
        }
        if (imagesPaths.isNotEmpty() && imagesPaths[0] != null) {
            // The full-size decode is kept as the reference size for the later cropped-or-not
            // check; Glide separately loads the same path into the view.
            originalImage = BitmapFactory.decodeFile(imagesPaths[0])
            Glide.with(this)
                    .load(imagesPaths[0])
                    .into(viewBinding.ivSelectedImage)
        }
        // A file modified within the last minute is taken to come from the camera
        val diffInLong = TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().time.time) - TimeUnit.MILLISECONDS.toMinutes(Date(imageFile.lastModified()).time)
        // Both times are truncated to whole minutes before subtracting, so the result counts
        // minute boundaries crossed. For example, a file written at 10:00:59 and checked at
        // 10:01:00 gives 1 and is labelled Camera, while one written at 9:57 and checked at 10:00
        // gives 3 and is labelled Gallery.
        val imageSource = if (diffInLong <= 1L) "Camera"
        else "Gallery"
        Events.trackAttachedDoc(transactionKey, transactionType, imageSource)
    }

    private fun getPathFromURI(contentUri: Uri): String {
        var res: String? = ""
        contentUri.path?.let { path ->
            var cursor: Cursor?
            val proj: Array<String> = arrayOf(MediaStore.Images.Media.DATA)
            var uri: Uri = contentUri
            var sel: String? = null
            var selArgs: Array<String>? = null
            if (path.contains("/document/image:")) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val wholeID = DocumentsContract.getDocumentId(contentUri)
                val id = wholeID.split(":").toTypedArray()[1]
                sel = MediaStore.Images.Media._ID + "=?"
                selArgs = arrayOf(id)
            }
            try {
                cursor = contentResolver.query(uri, proj, sel, selArgs, null)
                if (cursor?.moveToFirst() == true)
                    res = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                cursor?.close()
            } catch (except: Exception) {
                println(except)
            }
        }
        return res ?: ""
    }

    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(this, viewBinding.faClose, EnumFontType.Solid)
        UtilitiesText.useFontAwesome(this, viewBinding.faCheck, EnumFontType.Solid)
        UtilitiesText.useFontAwesome(this, viewBinding.faRetake, EnumFontType.Solid)
    }

    /**
     * Back deletes the current picture, if any, under the same two-minute rule, and returns
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        imagesPaths.firstOrNull()?.let { deleteSelectedImages(it) }
        selectedImageCallBack(RESULT_CANCELED)
    }

    /**
     * With RESULT_OK and a picture, crop and save run as two chained asynchronous steps and the
     * activity finishes inside their callbacks. Any other case finishes at once with the retake
     * count.
     */
    internal fun selectedImageCallBack(resultCode: Int) {
        if (resultCode == RESULT_OK && imagesPaths.isNotEmpty()) {
            if (!File(imagesPaths[0]).exists()) {
                imagesPaths = arrayListOf(Uri.fromFile(File(imagesPaths[0])).path + "/")
            }
            val uri = Uri.fromFile(File(imagesPaths[0]))
            val intent = Intent()

            // The doc type is put in before cropping starts, so it is returned on the success path
            // and on both error paths.
            intent.putExtra("ImageDocType", getDocumentType() as Parcelable)
            try {
                // The crop is saved back to the same URI it was read from, so the returned path
                // names the cropped file.
                viewBinding.ivSelectedImage.crop(uri).execute(object : CropCallback {
                    override fun onSuccess(cropped: Bitmap) {
                        viewBinding.ivSelectedImage.save(cropped).execute(uri, object : SaveCallback {
                            override fun onSuccess(uri: Uri) {
                                // The crop counts as unchanged only when both dimensions match the
                                // decoded original. For example, 3000x4000 against 3000x4000 gives
                                // false, while 2800x3900 gives true.
                                if (cropped != null && cropped.width == originalImage.width && cropped.height == originalImage.height) {
                                    intent.putExtra("isDocumentCropped", false)
                                } else {
                                    intent.putExtra("isDocumentCropped", true)
                                }
                                imagesPaths[0] = uri.path.toString()
                                intent.putStringArrayListExtra("selectedImage", imagesPaths)
                                setResult(resultCode, intent)
                                finish()
                            }

                            // Save and crop failures still finish with the original result code
                            // but without the selectedImage list, so the caller receives only the
                            // doc type.
                            override fun onError(e: Throwable) {
                                Toast.makeText(this@ActivityImagePicker, e.message, Toast.LENGTH_SHORT).show()
                                setResult(resultCode, intent)
                                finish()
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(this@ActivityImagePicker, e.message, Toast.LENGTH_SHORT).show()
                        setResult(resultCode, intent)
                        finish()
                    }
                })
            } catch (e: Exception) {
                viewBinding.faCheck.isEnabled = true
                Toast.makeText(this, R.string.error_selected_image, Toast.LENGTH_SHORT).show()
            }

        } else {
            val intent = Intent()
            intent.putExtra("retakeClickCount", retakeClickCount)
            setResult(resultCode, intent)
            finish()
        }
    }

    /**
     * Returns None when the doc-type choice is hidden or no button is checked, since an empty
     * group falls through to the else branch.
     */
    private fun getDocumentType(): EnumDocType {
        return if (hasDocType)
            when (viewBinding.rgRadioButtons.checkedRadioButtonId) {
                R.id.rb_others -> {
                    Other
                }
                R.id.rb_receipt -> {
                    EvdezoReceipt
                }
                R.id.rb_Pod -> {
                    Pod
                }
                else -> {
                    None
                }
            } else None
    }

    /**
     * The MediaStore row matching the absolute path is deleted only when the file's minute count
     * is under 2 minutes old. For example, a difference of 1 deletes it and 2 keeps it, so older
     * gallery pictures are left alone. It returns true when the file no longer exists afterwards;
     * the callers ignore this value.
     */
    private fun deleteSelectedImages(imagePath: String): Boolean {
        val file = File(imagePath)
        val diffInLong = TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().time.time) - TimeUnit.MILLISECONDS.toMinutes(Date(file.lastModified()).time)
        if (diffInLong < 2) {
            val where = "${MediaStore.Images.Media.DATA} = ?"
            val selectionArgs: Array<String> = arrayOf(file.absolutePath)
            val contentResolver = contentResolver
            val filesUri: Uri = MediaStore.Files.getContentUri("external")
// If there is matching entry, delete it.
            contentResolver.delete(filesUri, where, selectionArgs)
            // The delete is issued a second time only if the file is still present after the first
            // attempt.
            if (file.exists()) {
                contentResolver.delete(filesUri, where, selectionArgs)
            }
        }
        return !file.exists()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            /*cameraRequest     --> Camera*/
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A successful result without the Pix results extra throws here because of the
                    // not-null assertion.
                    imagesPaths = data.getStringArrayListExtra(Pix.IMAGE_RESULTS)!!
                    if (imagesPaths.size == 0) {
                        // An empty result list leaves the activity open with no picture shown and
                        // nothing returned yet.
                        return
                    } else {
                        imagesPaths = arrayListOf(imagesPaths[0] + "/")
                        displaySelectedImage(imagesPaths[0])
                        // While the tutorial shows, the whole container is disabled;
                        // onCroppingTutorialFinished turns it back on.
                        if (baseModelPreferenceHelper.shouldShowCroppingTutorial) {
                            ViewUtils.setViewAndChildrenEnabled(viewBinding.cltContainer, false)
                            TutorialCroppingImage(this, this)
                        }
                    }
                } else
                    selectedImageCallBack(RESULT_CANCELED)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun launchCameraActivity() {
        Pix.start(this, Options.init().setRequestCode(3).setMode(Options.Mode.Picture))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            9921 -> {
                // For request code 9921, only a granted first permission relaunches the camera; a
                // denial or an empty grant array cancels the screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    launchCameraActivity()
                else
                    selectedImageCallBack(RESULT_CANCELED)
                return
            }
        }
    }

    override fun onCroppingTutorialFinished() {
        ViewUtils.setViewAndChildrenEnabled(viewBinding.cltContainer, true)
        // Clearing the preference means later camera results skip the tutorial and leave the
        // container enabled.
        baseModelPreferenceHelper.shouldShowCroppingTutorial = false
    }
}
