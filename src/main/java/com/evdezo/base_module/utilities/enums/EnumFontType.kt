/*
 * Selects which of three typefaces FontDrawable takes from FontManager for a glyph.
 */
package com.evdezo.base_module.utilities.enums

/**
 * The Font Awesome styles. The order is the iconStyle attribute's enum values (solid 0, regular 1,
 * lite 2), which FaIcon reads back by ordinal, and matches IconStyle.
 */
enum class EnumFontType {
    Solid,
    Regular,
    Lite
}
