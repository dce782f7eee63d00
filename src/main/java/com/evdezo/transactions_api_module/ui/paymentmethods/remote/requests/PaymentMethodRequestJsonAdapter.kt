/*
 * Converts PaymentMethodRequest to and from JSON with Moshi, mapping six JSON keys onto
 * constructor parameters. fromJson accepts the keys in any order and records which ones it has
 * seen in a bit mask. It then calls a constructor that also takes that mask, so any parameter
 * missing from the JSON gets its declared default. The constructor is looked up on the first read,
 * cached in constructorRef and reused after that. toJson writes the same keys back through the
 * same delegate adapters.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodRequest>() {

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * look it up at the same time, both find the same constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodRequest>? = null

    /**
     * Position in this list is the index that selectName returns, so this order must match the
     * when branches in fromJson and the mask bit cleared in each branch.
     */
    private val options = JsonReader.Options.of(
        "EntityType", "EntityKey", "PaymentMethodDataFields",
        "paymentMethodKey", "EntityPaymentMethodKey", "isDefault"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "entityType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityKey")
    private val paymentMethodDataFieldsAdapter: JsonAdapter<PaymentMethodDataFields> =
        moshi.adapter(PaymentMethodDataFields::class.java, emptySet(), "paymentMethodDataFields")
    /**
     * The nullable adapters accept a JSON null, so EntityPaymentMethodKey and isDefault may be
     * null, while the other four keys may not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entityPaymentMethodKey")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentMethodRequest)"
    }

    override fun fromJson(reader: JsonReader): PaymentMethodRequest {
        var entityType: Int? = 0
        var entityKey: String? = null
        var paymentMethodDataFields: PaymentMethodDataFields? = null
        var paymentMethodKey: String? = null
        var entityPaymentMethodKey: String? = null
        var isDefault: Boolean? = null
        // Each bit still set marks a parameter that should take its default value
        var mask = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityType = intAdapter.fromJson(reader).also {
                    // A JSON null for a required key throws, and the error names both the property
                    // and its JSON key.
                    if (it == null) throw Util.unexpectedNull("entityType", "EntityType", reader)
                }!!.also {
                    // Bit 0 belongs to EntityType, bit 1 to EntityKey, and so on. If only those
                    // two keys appear, the mask ends as ~0 & ~1 & ~2 = -4, leaving bits 2 to 5
                    // set, so the last four parameters take their defaults.
                    mask = mask and 1.inv()
                }
                1 -> entityKey = stringAdapter.fromJson(reader).also {
                    if (it == null) throw Util.unexpectedNull("entityKey", "EntityKey", reader)
                }!!.also {
                    mask = mask and 2.inv()
                }
                2 -> paymentMethodDataFields = paymentMethodDataFieldsAdapter.fromJson(reader).also {
                    if (it == null) throw Util.unexpectedNull(
                        "paymentMethodDataFields",
                        "PaymentMethodDataFields",
                        reader
                    )
                }!!.also {
                    mask = mask and 4.inv()
                }
                3 -> paymentMethodKey = stringAdapter.fromJson(reader).also {
                    if (it == null) throw Util.unexpectedNull("paymentMethodKey", "paymentMethodKey", reader)
                }!!.also {
                    mask = mask and 8.inv()
                }
                4 -> {
                    entityPaymentMethodKey = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so a null in the JSON replaces the
                    // default instead of falling back to it.
                    mask = mask and 16.inv()
                }
                5 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the six property types, then the Int mask, then the marker type,
        // which is the signature Kotlin uses for constructors with default arguments.
        val constructor = this.constructorRef ?: PaymentMethodRequest::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            PaymentMethodDataFields::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }

        // Parameters whose bits are still set take their defaults whatever value is passed for
        // them; the final null fills the marker slot.
        return constructor.newInstance(
            entityType,
            entityKey,
            paymentMethodDataFields,
            paymentMethodKey,
            entityPaymentMethodKey,
            isDefault,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodRequest?) {
        if (value == null) {
            // Null values are rejected here; a caller that needs to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order and with the same names as in options, so the
        // output can be read back by fromJson.
        writer.beginObject()
        writer.name("EntityType")
        intAdapter.toJson(writer, value.entityType)
        writer.name("EntityKey")
        stringAdapter.toJson(writer, value.entityKey)
        writer.name("PaymentMethodDataFields")
        paymentMethodDataFieldsAdapter.toJson(writer, value.paymentMethodDataFields)
        writer.name("paymentMethodKey")
        stringAdapter.toJson(writer, value.paymentMethodKey)
        writer.name("EntityPaymentMethodKey")
        nullableStringAdapter.toJson(writer, value.entityPaymentMethodKey)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }
}
