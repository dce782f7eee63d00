/*
 * Converts PaymentMethodWalletDataFields to and from a JSON object with the keys mobileNumber and
 * accountHolderName. fromJson reads each known key with one shared String adapter and records in a
 * two-bit mask which keys appeared. It then builds the object through a cached reflective
 * constructor, so a missing key keeps its empty-string default. toJson writes both keys in the
 * same order.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodWalletDataFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodWalletDataFields>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobileNumber",
        "accountHolderName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mobileNumber"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentMethodWalletDataFields>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodWalletDataFields {
        var mobileNumber: String? = null
        var accountHolderName: String? = null

        // Each field read clears its bit; set bits tell the synthetic constructor to use the default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Both properties are non-null Strings, so a JSON null for either raises an
                    // error naming the property and its key.
                    mobileNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobileNumber", "mobileNumber", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accountHolderName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "accountHolderName",
                            "accountHolderName",
                            reader
                        )
                    // Example: JSON with only accountHolderName leaves mask = -1 & 0xfffffffd =
                    // 0xfffffffd, so bit 0 stays set and mobileNumber gets its default "".
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<PaymentMethodWalletDataFields> =
            constructorRef
                ?: PaymentMethodWalletDataFields::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

        // Argument order must follow the parameter types above: both strings, the mask, then null
        // for the marker.
        return localConstructor.newInstance(mobileNumber, accountHolderName, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodWalletDataFields?) {
        // Null input is rejected; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("mobileNumber")
        stringAdapter.toJson(writer, value.mobileNumber)
        writer.name("accountHolderName")
        stringAdapter.toJson(writer, value.accountHolderName)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"PaymentMethodWalletDataFields"})"
}
