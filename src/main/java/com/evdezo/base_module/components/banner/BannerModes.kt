/*
 * Reordering these constants would change what the layout attribute values select.
 */
package com.evdezo.base_module.components.banner

/**
 * The banner's look. The order is the Banner mode attribute's enum values (warning 0, info 1).
 */
enum class BannerModes {
    WARNING,
    INFO
}
