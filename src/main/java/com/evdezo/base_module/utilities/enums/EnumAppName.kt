/*
 * Each constant carries its server key and a mutable metadata map. Each constant exists once per
 * process, so metadata put on it is shared by every reader of that constant.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The apps built on these modules. key is the app's code on the server; the name also names the
 * app's preferences file.
 */
@Parcelize
enum class EnumAppName(val key: String) : Parcelable {
    Carrier("app20481"),
    Partner("app31592"),
    GO("app42613"),
    Shipper("app53724"),
    Ops("app64835");

    /**
     * Values an app attaches to its name at start-up (for example the carrier's type), kept for
     * the life of the process.
     */
    private val metadata = HashMap<String, Any>()

    fun putMetadata(key: String, value: Any) {
        // A second put under the same key replaces the first value.
        metadata[key] = value
    }

    /**
     * Null when nothing of that type is stored under the key.
     */
    fun <T> getMetadata(key: String, type: Class<T>): T? =
        metadata[key]?.takeIf { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * Static forms of name and key for Java callers.
     */
    companion object {
        /**
         * The name of the app's preferences file, the same text as the constant's name.
         */
        @JvmStatic
        fun getPrefName(appName: EnumAppName): String = appName.name

        @JvmStatic
        fun getAppKey(appName: EnumAppName): String = appName.key
    }
}
