/*
 * Converts PaymentMethodCardDataFields to and from a JSON object with the string fields bankKey,
 * cardNumber and cardHolderName. fromJson reads the known names through one shared String adapter
 * and skips the others. It records in a bit mask which fields were present, then calls the class's
 * defaults constructor, which it finds by reflection and caches, so missing fields take their
 * empty-string defaults. toJson always writes all three fields in a fixed order.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentMethodCardDataFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodCardDataFields>() {
    /**
     * The index order 0, 1, 2 here matches the when branches in fromJson and the mask bits they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankKey", "cardNumber",
        "cardHolderName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
        emptySet(), "bankKey")

    /**
     * Caches the reflected constructor; concurrent first calls may each look it up, and whichever
     * result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodCardDataFields>? = null

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PaymentMethodCardDataFields")
            .append(')') }

    public override fun fromJson(reader: JsonReader): PaymentMethodCardDataFields {
        var bankKey: String? = null
        var cardNumber: String? = null
        var cardHolderName: String? = null
        // All bits start set, meaning "use the default"; reading field n clears bit n. Example:
        // {"cardNumber":"1"} clears only bit 1, leaving 0xfffffffd, so bankKey and cardHolderName
        // get "" while cardNumber is "1".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A repeated key overwrites the value read earlier.
                    bankKey = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws a JsonDataException naming the field and path;
                    // it does not fall back to the default.
                    if (bankKey == null) {
                        throw Util.unexpectedNull("bankKey", "bankKey", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cardNumber = stringAdapter.fromJson(reader)
                    if (cardNumber == null) {
                        throw Util.unexpectedNull("cardNumber", "cardNumber", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cardHolderName = stringAdapter.fromJson(reader)
                    if (cardHolderName == null) {
                        throw Util.unexpectedNull("cardHolderName", "cardHolderName", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            PaymentMethodCardDataFields::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the constructor's marker parameter; String arguments that are
        // still null are replaced by defaults because their mask bits remain set.
        return localConstructor.newInstance(
            bankKey,
            cardNumber,
            cardHolderName,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: PaymentMethodCardDataFields?) {
        // Null throws instead of writing JSON null; use nullSafe for nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankKey")
        stringAdapter.toJson(writer, value.bankKey)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("cardHolderName")
        stringAdapter.toJson(writer, value.cardHolderName)
        writer.endObject()
    }
}
