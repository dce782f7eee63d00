/*
 * Converts PaymentMethodDataFieldsWithoutSwift to and from a JSON object with the keys bankKey,
 * accountNumber and accountHolderName. fromJson accepts the keys in any order and records which
 * ones appeared in a bitmask. It then builds the object through Kotlin's default-arguments
 * constructor, which it looks up by reflection once and caches. toJson always writes all three
 * keys.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodDataFieldsWithoutSwiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodDataFieldsWithoutSwift>() {
    @Volatile
    private var constructorRef: Constructor<PaymentMethodDataFieldsWithoutSwift>? = null

    /**
     * selectName returns a key's index in this list, and the when branches 0 to 2 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankKey", "accountNumber",
            "accountHolderName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bankKey")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PaymentMethodDataFieldsWithoutSwift").append(')') }

    override fun fromJson(reader: JsonReader): PaymentMethodDataFieldsWithoutSwift {
        var bankKey: String? = null
        var accountNumber: String? = null
        var accountHolderName: String? = null

        // A set bit means "use the default": bit 0 is bankKey, bit 1 accountNumber and bit 2
        // accountHolderName. Reading only bankKey leaves 0xfffffffe, so the other two fall back to
        // their defaults.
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
                    // An explicit JSON null throws here instead of using the default, and a
                    // repeated key overwrites the earlier value.
                    bankKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bankKey", "bankKey", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountNumber", "accountNumber", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accountHolderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountHolderName", "accountHolderName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The extra Int and marker parameters pick the constructor Kotlin uses for default
        // arguments. The nulls passed for absent fields are ignored because their bits are still
        // set.
        val localConstructor: Constructor<PaymentMethodDataFieldsWithoutSwift> =
                this.constructorRef
                        ?: PaymentMethodDataFieldsWithoutSwift::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
        return localConstructor.newInstance(bankKey, accountNumber, accountHolderName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodDataFieldsWithoutSwift?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in this fixed order, whatever order they had when read.
        writer.beginObject()
        writer.name("bankKey")
        stringAdapter.toJson(writer, value.bankKey)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("accountHolderName")
        stringAdapter.toJson(writer, value.accountHolderName)
        writer.endObject()
    }
}
