/*
 * Picks which of the four compound drawable slots setFaIcon fills with the glyph.
 */
package com.evdezo.base_module.utilities.fontAwesome

/**
 * Where an icon sits beside a text view's text. The order is the iconPosition attribute's enum
 * values (start 0, top 1, end 2, bottom 3), which FaTextView reads back by ordinal.
 */
enum class IconPosition {
    Start,
    Top,
    End,
    Bottom
}
