/*
 * A banner view inflated from view_banner. Its text and icon are read once from XML attributes
 * during construction. Afterwards, setText and setOnClickListener act on the same tv_info
 * TextView.
 */
package com.evdezo.base_module.components.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon

class Banner(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_banner, this)

        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.Banner)
        findViewById<TextView>(R.id.tv_info).text = attributeArray.getText(R.styleable.Banner_android_text)

        // With no mode attribute, the default is the WARNING ordinal, so the banner shows the
        // exclamation icon.
        setBannerIcon(attributeArray.getInt(R.styleable.Banner_mode, BannerModes.WARNING.ordinal))
        attributeArray.recycle()
    }

    private fun setBannerIcon(bannerMode: Int) {
        // Modes are compared by enum ordinal. A value matching neither WARNING nor INFO sets no
        // icon.
        if (bannerMode == BannerModes.WARNING.ordinal) {
            findViewById<TextView>(R.id.tv_info).setFaIcon(R.string.fa_exclamation_circle, IconStyle.Solid)
        } else if (bannerMode == BannerModes.INFO.ordinal) {
            findViewById<TextView>(R.id.tv_info).setFaIcon(R.string.fa_info_circle, IconStyle.Solid, textColor = R.color.orange_highlighted)
        }
    }

    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.tv_info).text = text
    }

    /**
     * The click handler is attached to the inner TextView, not to the frame itself.
     */
    fun setOnClickListener(clickCall: () -> Unit) {
        findViewById<TextView>(R.id.tv_info).setOnClickListener { clickCall.invoke() }
    }
}
