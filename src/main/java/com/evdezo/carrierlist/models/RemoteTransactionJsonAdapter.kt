/*
 * Converts RemoteTransaction to and from JSON objects keyed "status", "order" and "addresses",
 * handing each field to a Moshi adapter fetched once from the given Moshi. fromJson accepts the
 * keys in any order, skips unknown ones and fills nullable locals before building the object.
 * toJson always names all three keys in fixed order and rejects a null transaction.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus

class RemoteTransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteTransaction>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the 0, 1 and
     * 2 branches in fromJson; "addresses" is the JSON key for the remoteAddresses property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "order", "addresses")

    private val nullableEnumShipmentStatusAdapter: JsonAdapter<EnumShipmentStatus?> =
        moshi.adapter(
            EnumShipmentStatus::class.java,
            emptySet(), "status"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "order"
    )

    /**
     * Built from the parameterized List<RemoteAddress> type so that each element is decoded as a
     * RemoteAddress and not left as a raw map.
     */
    private val nullableListOfRemoteAddressAdapter: JsonAdapter<List<RemoteAddress>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteAddress::class.java
            ), emptySet(), "remoteAddresses"
        )

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(")
            .append("RemoteTransaction").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): RemoteTransaction {
        var status: EnumShipmentStatus? = null
        var order: Int? = null
        var remoteAddresses: List<RemoteAddress>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is absent leaves its local null; for example, {"order":3} yields
            // RemoteTransaction(null, 3, null).
            when (reader.selectName(options)) {
                0 -> status = nullableEnumShipmentStatusAdapter.fromJson(reader)
                1 -> order = nullableIntAdapter.fromJson(reader)
                2 -> remoteAddresses = nullableListOfRemoteAddressAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed for an unknown key: skipName consumes the name and
                    // skipValue consumes its whole value, including nested objects, so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteTransaction(status, order, remoteAddresses)
    }

    override fun toJson(writer: JsonWriter, value: RemoteTransaction?) {
        // This adapter only writes non-null transactions; a caller that may pass null must use the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableEnumShipmentStatusAdapter.toJson(writer, value.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        // Writes "addresses" rather than the property name, so that output read back through
        // options lands in remoteAddresses.
        writer.name("addresses")
        nullableListOfRemoteAddressAdapter.toJson(writer, value.remoteAddresses)
        writer.endObject()
    }
}
