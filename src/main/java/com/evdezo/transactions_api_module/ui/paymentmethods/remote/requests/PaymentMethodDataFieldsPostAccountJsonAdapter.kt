/*
 * Reads and writes PaymentMethodDataFieldsPostAccount as a two-key JSON object with Moshi.
 * fromJson collects the two strings and records in a bitmask which keys were present. It then
 * hands both to a cached reflective constructor, which fills any missing one from the class
 * defaults. toJson writes both keys every time.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodDataFieldsPostAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodDataFieldsPostAccount>() {

    /**
     * Index 0 is accountNumber and index 1 is accountHolderName, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "accountHolderName")

    @Volatile
    private var constructorRef: Constructor<PaymentMethodDataFieldsPostAccount>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PaymentMethodDataFieldsPostAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethodDataFieldsPostAccount {
        reader.beginObject()
        var accountNumber: String? = null
        var accountHolderName: String? = null
        // Bit 0 tracks accountNumber and bit 1 tracks accountHolderName; a bit left set makes the
        // constructor use that property's default. Example: input with only accountNumber ends
        // with mask -2, so accountHolderName takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws instead of using the default, so a value
                    // can only be left at its default by omitting the key.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber", "accountNumber", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accountHolderName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("accountHolderName", "accountHolderName", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor, passing the mask of present fields
        @Suppress("LocalVariableName") var _constructorRef = constructorRef
        // The constructor is looked up once and stored in the volatile field, and later calls
        // reuse it.
        if (_constructorRef == null) {
            _constructorRef =
                PaymentMethodDataFieldsPostAccount::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = _constructorRef
        }
        return _constructorRef!!.newInstance(accountNumber, accountHolderName, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodDataFieldsPostAccount?) {
        // Null values are rejected here; a caller that needs null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountHolderName")
        stringAdapter.toJson(writer, value_.accountHolderName)
        writer.endObject()
    }
}
