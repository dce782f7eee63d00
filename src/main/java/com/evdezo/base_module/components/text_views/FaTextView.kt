/*
 * A text view that draws an icon through setFaIcon, first from XML attributes at inflation and
 * again when the image or colour is set. Style and position are stored as enum ordinals and turned
 * back into IconStyle and IconPosition through the companion lookup maps. Colour and size stay
 * null unless given, and setFaIcon then receives null for them.
 */
package com.evdezo.base_module.components.text_views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.fontAwesome.IconPosition
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon

class FaTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {


    private var iconColor: Int? = null
    private var iconSize: Float? = null
    private var iconPosition = IconPosition.Start.ordinal
    private var iconStyle = IconStyle.Regular.ordinal
    private var image: String? = null

    companion object {
        /**
         * These are ordinal-to-enum lookups, so an XML value outside these keys gives null rather
         * than throwing.
         */
        private val styleMap: Map<Int, IconStyle> = mapOf(
            IconStyle.Solid.ordinal to IconStyle.Solid,
            IconStyle.Regular.ordinal to IconStyle.Regular,
            IconStyle.Lite.ordinal to IconStyle.Lite
        )

        private val positionMap: Map<Int, IconPosition> = mapOf(
            IconPosition.Start.ordinal to IconPosition.Start,
            IconPosition.Top.ordinal to IconPosition.Top,
            IconPosition.End.ordinal to IconPosition.End,
            IconPosition.Bottom.ordinal to IconPosition.Bottom
        )


    }


    init {
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.FaTextView
        )
        image = array.getString(R.styleable.FaTextView_image)
        iconStyle = array.getInt(R.styleable.FaTextView_iconStyle, iconStyle)
        iconPosition = array.getInt(R.styleable.FaTextView_iconPosition, iconPosition)
        // A dimension of 0 counts as absent, and so does a colour of 0 (fully transparent); either
        // way the field stays null.
        array.getDimension(R.styleable.FaTextView_faIconSize, 0f).let {
            if (it != 0f) iconSize = it
        }
        array.getColor(R.styleable.FaTextView_iconColor, 0).let {
            if (it != 0) iconColor = it
        }


        // The icon is drawn at inflation only when an image attribute was supplied.
        image?.let {
            setFaIcon(
                this,
                image!!,
                styleMap[iconStyle],
                positionMap[iconPosition],
                iconColor,
                iconSize
            )
        }


        array.recycle()
    }

    fun setImage(image: String) {
        this.image = image
        setFaIcon(
            this,
            this.image!!,
            styleMap[iconStyle],
            positionMap[iconPosition],
            iconColor,
            iconSize
        )
    }

    /**
     * With no image set yet, this only stores the colour, and a later setImage draws with it.
     */
    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        image?.let {
        setFaIcon(
            this,
            this.image!!,
            styleMap[iconStyle],
            positionMap[iconPosition],
            iconColor,
            iconSize
        )
        }
    }

}
