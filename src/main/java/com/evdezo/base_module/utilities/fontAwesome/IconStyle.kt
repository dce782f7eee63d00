/*
 * Chooses the glyph weight; setFaIcon converts it to EnumFontType by name, defaulting to Regular.
 */
package com.evdezo.base_module.utilities.fontAwesome

/**
 * The Font Awesome style of an icon. The order is the iconStyle attribute's enum values (solid 0,
 * regular 1, lite 2), which FaTextView reads back by ordinal, and matches EnumFontType.
 */
enum class IconStyle {
    Solid,
    Regular,
    Lite
}
