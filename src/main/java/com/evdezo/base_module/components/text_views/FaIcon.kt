/*
 * A text view that reads a font-awesome style from its FaIcon XML attribute and hands itself and
 * that style to UtilitiesText.useFontAwesome. This happens once at construction and again on each
 * setIconStyle call.
 */
package com.evdezo.base_module.components.text_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText

class FaIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : AppCompatTextView(context, attrs, defStyleRes)  {

    private var iconStyle: EnumFontType = EnumFontType.Regular

    init {
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.FaIcon, 0, 0
        )
        // The attribute holds an EnumFontType ordinal. The current Regular ordinal is the default,
        // so an unset attribute keeps Regular.
        iconStyle = EnumFontType.values()[array.getInt(R.styleable.FaIcon_iconStyle , iconStyle.ordinal)]
        array.recycle()
        renderView()
    }


    private fun renderView() {
        UtilitiesText.useFontAwesome(context,this ,iconStyle)
    }

    fun setIconStyle(type:EnumFontType){
        iconStyle = type
        UtilitiesText.useFontAwesome(context, this, iconStyle)
    }
}
