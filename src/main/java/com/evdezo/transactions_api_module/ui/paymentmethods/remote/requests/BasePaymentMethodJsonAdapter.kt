/*
 * Reads and writes BasePaymentMethod as a JSON object with no properties. fromJson skips every
 * name and value in the object, because the options list is empty and no name can match, then
 * returns a new BasePaymentMethod.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BasePaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<BasePaymentMethod>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("BasePaymentMethod").append(')') }

    public override fun fromJson(reader: JsonReader): BasePaymentMethod {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result never depends on the input's content.
        return BasePaymentMethod()
    }

    public override fun toJson(writer: JsonWriter, `value`: BasePaymentMethod?) {
        // A null value throws instead of producing JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
