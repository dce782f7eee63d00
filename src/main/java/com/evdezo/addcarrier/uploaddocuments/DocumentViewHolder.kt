/*
 * init inflates the slot's layout into this view and sets the title from the styled attribute. The
 * owner wires taps through openCameraDelegate and hands back the picture with setImage. isValid
 * and convertToBase64Request read that stored bitmap, and showMissingFieldIndicator lets the owner
 * flag the slot after a check.
 */
package com.evdezo.addcarrier.uploaddocuments

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdezo.addcarrier.R
import com.evdezo.base_module.utilities.utilities_helper.Utilities

/**
 * One document slot of the upload step: its title (android:text), the picture taken for it and a
 * marker shown while the document is missing. A tap asks for a picture through the delegate.
 */
class DocumentViewHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val imageView: ImageView
    private val missingIndicator: TextView
    /**
     * Null until setImage; kept so the upload reads the bitmap itself rather than the ImageView.
     */
    private var image: Bitmap? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_document_holder, this)
        imageView = findViewById(R.id.iv_document)
        missingIndicator = findViewById(R.id.tv_missing_document)
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.DocumentViewHolder)
        findViewById<TextView>(R.id.tv_document_title).text = styledAttrs.getString(R.styleable.DocumentViewHolder_android_text)
        // Recycling frees the TypedArray, so it is not read after this line.
        styledAttrs.recycle()
    }

    fun openCameraDelegate(openCamera: () -> Unit) {
        // Replaces any earlier listener, so only the latest delegate runs.
        setOnClickListener { openCamera() }
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        imageView.setImageBitmap(bitmap)
    }

    /** Holds a picture to upload. */
    fun isValid(): Boolean = image != null

    /** The upload entry of the picture: base64 JPEG under "Object", its extension and the type key. */
    fun convertToBase64Request(type: EnumCarrierDocumentType): HashMap<String, Any> {
        val request = HashMap<String, Any>()
        // With no picture the map has no Object entry but still carries Extension and key.
        image?.let { request["Object"] = Utilities.convertToBase64(Utilities.convertBitmapToByteArray(it)) }
        request["Extension"] = ".jpg"
        request["key"] = type.value
        return request
    }

    fun showMissingFieldIndicator(show: Boolean) {
        missingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }
}
