/*
 * Maps PaymentMethodPostFields to and from a JSON object with the keys recipientNationalId and
 * recipientName. Reading tracks which keys are present in a bitmask, so absent ones keep the
 * class's empty-string defaults. The constructor this needs is fetched by reflection once and
 * cached for later reads.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodPostFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodPostFields>() {
    @Volatile
    private var constructorRef: Constructor<PaymentMethodPostFields>? = null

    /**
     * Indexes 0 and 1 from selectName stand for these two keys, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipientNationalId",
            "recipientName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recipientNationalId")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PaymentMethodPostFields").append(')') }

    override fun fromJson(reader: JsonReader): PaymentMethodPostFields {
        var recipientNationalId: String? = null
        var recipientName: String? = null

        // Every bit starts set; reading recipientNationalId clears bit 0 and reading recipientName
        // clears bit 1. An empty object leaves -1, so both fields become empty strings.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of giving the empty-string default.
                    recipientNationalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recipientNationalId", "recipientNationalId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    recipientName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recipientName", "recipientName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up only when nothing is cached yet; concurrent first reads may each look it up,
        // and each stores the same constructor.
        val localConstructor: Constructor<PaymentMethodPostFields> = this.constructorRef ?:
                PaymentMethodPostFields::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(recipientNationalId, recipientName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodPostFields?) {
        // Null values are rejected here; nullSafe() is the way to write a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recipientNationalId")
        stringAdapter.toJson(writer, value.recipientNationalId)
        writer.name("recipientName")
        stringAdapter.toJson(writer, value.recipientName)
        writer.endObject()
    }
}
