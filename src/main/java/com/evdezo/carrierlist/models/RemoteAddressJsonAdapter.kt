/*
 * Converts RemoteAddress to and from a JSON object with keys "order" and "geo". Each value is
 * handled by a Moshi adapter created once in the constructor. Reading matches keys through a
 * precomputed Options table, skips unknown keys and leaves absent ones null. Writing always emits
 * both keys in a fixed order and rejects a null RemoteAddress.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [RemoteAddress].
 */
class RemoteAddressJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAddress>() {
    /**
     * selectName returns the index within this list, so 0 is "order" and 1 is "geo"; reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order", "geo")

    /**
     * javaObjectType asks for the boxed Integer type, which matches the nullable Int field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableRemoteLocationAdapter: JsonAdapter<RemoteLocation?> =
        moshi.adapter(RemoteLocation::class.java, emptySet(), "remoteLocation")

    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("RemoteAddress")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): RemoteAddress {
        // These locals start as null, so a missing key yields null; when a key appears twice, the
        // last value wins.
        var order: Int? = null
        var remoteLocation: RemoteLocation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    remoteLocation = nullableRemoteLocationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field check is made, because both properties are nullable.
        return RemoteAddress (
            order = order,
            remoteLocation = remoteLocation
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAddress?) {
        // A null RemoteAddress is refused here, so callers needing null support must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)

        writer.name("geo")
        nullableRemoteLocationAdapter.toJson(writer, value.remoteLocation)
        writer.endObject()
    }
}
