/*
 * Converts PaymentMethodDataFields to and from JSON objects with Moshi. fromJson reads the known
 * keys into locals and clears one mask bit for each key it sees. It then builds the object through
 * a cached reflective constructor, so absent keys fall back to the class's defaults. toJson always
 * writes all four keys in a fixed order. swiftCode is the only property that accepts JSON null;
 * the other three reject it.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodDataFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodDataFields>() {

    /**
     * The key order here sets the indices that the when branches in fromJson test, so reordering
     * it without changing those branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("swiftCode", "bankKey", "accountNumber", "accountHolderName")

    /**
     * Holds the reflective lookup after the first fromJson call. Concurrent first calls may each
     * look it up, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodDataFields>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "swiftCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bankKey")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PaymentMethodDataFields").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethodDataFields {
        reader.beginObject()
        var swiftCode: String? = null
        var bankKey: String? = null
        var accountNumber: String? = null
        var accountHolderName: String? = null
        // Every bit starts set, which tells the constructor to use the default; each key read
        // clears its bit. Example: JSON with only bankKey and accountNumber clears bits 1 and 2,
        // giving -7, so swiftCode and accountHolderName take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped together with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    swiftCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null here throws rather than falling back to the default. A
                    // repeated key overwrites the earlier value.
                    bankKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankKey",
                        "bankKey", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber", "accountNumber", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    accountHolderName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("accountHolderName", "accountHolderName", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor, passing the mask of present fields
        @Suppress("LocalVariableName") var _constructorRef = constructorRef
        if (_constructorRef == null) {
            _constructorRef =
                PaymentMethodDataFields::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = _constructorRef
        }
        return _constructorRef!!.newInstance(
            swiftCode,
            bankKey,
            accountNumber,
            accountHolderName,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodDataFields?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swiftCode")
        // A null swiftCode goes through the nullable adapter, so whether its key appears depends
        // on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.swiftCode)
        writer.name("bankKey")
        stringAdapter.toJson(writer, value_.bankKey)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountHolderName")
        stringAdapter.toJson(writer, value_.accountHolderName)
        writer.endObject()
    }
}
