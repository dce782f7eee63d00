/*
 * Builds a FontDrawable for a Font Awesome glyph and attaches it as a TextView compound drawable.
 * The two extension functions fill in defaults or resolve resource ids, then hand everything to
 * the top-level setFaIcon, which maps the style to a font type, colours and sizes the drawable,
 * places it and spaces it from the text.
 */
package com.evdezo.base_module.utilities.fontAwesome

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evdezo.base_module.utilities.enums.EnumFontType

/**
 * Puts the Font Awesome glyph at the given position beside the text, replacing the view's other
 * compound drawables. A missing style is Regular, a missing position Start; a missing colour or
 * size takes the text's.
 */
fun setFaIcon(
    textView: TextView,
    image: String,
    style: IconStyle?,
    position: IconPosition?,
    @ColorInt color: Int?,
    size: Float?
) {
    val fontType = when (style ?: IconStyle.Regular) {
        IconStyle.Solid -> EnumFontType.Solid
        IconStyle.Regular -> EnumFontType.Regular
        IconStyle.Lite -> EnumFontType.Lite
    }
    val drawable = FontDrawable(textView.context, image, fontType)
    drawable.setTextColor(color ?: textView.currentTextColor)
    // textSize is in pixels, as FontDrawable.setTextSize expects, so the icon's side equals the
    // text size, e.g. 42 for 14sp at a scaled density of 3.
    drawable.setTextSize(size ?: textView.textSize)
    when (position ?: IconPosition.Start) {
        // The relative setter puts Start on the left in left-to-right layouts and on the right in
        // right-to-left ones; the bounds come from the drawable's square intrinsic size.
        IconPosition.Start -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        IconPosition.Top -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        IconPosition.End -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        IconPosition.Bottom -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
    }
    // Only a zero padding is replaced, so a layout's own padding is kept; 42px text gets 21px
    // between icon and text.
    if (textView.compoundDrawablePadding == 0) textView.compoundDrawablePadding = (textView.textSize / 2).toInt()
}

/**
 * The glyph given as text, in the given colour (the text's by default).
 */
fun TextView.setFaIcon(
    icon: String,
    style: IconStyle,
    position: IconPosition = IconPosition.Start,
    @ColorInt color: Int? = null
) = setFaIcon(this, icon, style, position, color, null)

/**
 * The glyph given as a string resource. textColor, when given, colours the text and the icon;
 * tint colours only the icon.
 */
fun TextView.setFaIcon(
    @StringRes icon: Int,
    style: IconStyle,
    position: IconPosition = IconPosition.Start,
    @ColorRes textColor: Int? = null,
    @ColorRes tint: Int? = null
) {
    textColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
    // tint wins over textColor; with neither, null is passed on and the icon takes the text's
    // current colour.
    val iconColor = (tint ?: textColor)?.let { ContextCompat.getColor(context, it) }
    setFaIcon(this, context.getString(icon), style, position, iconColor, null)
}
