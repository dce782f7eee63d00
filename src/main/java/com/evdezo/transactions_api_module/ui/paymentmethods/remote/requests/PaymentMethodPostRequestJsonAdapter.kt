/*
 * Converts PaymentMethodPostRequest to and from JSON with Moshi. fromJson reads keys in any order
 * through the delegate adapters and records in a bit mask which of the six properties appeared. It
 * then builds the object through a reflective constructor, so absent properties take the class's
 * defaults. toJson writes the same six keys in a fixed order, and the cached constructor is the
 * only state kept between calls.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodPostRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodPostRequest>() {
    /**
     * The position in this list is what selectName returns, so when branches 0 to 5 and mask bits
     * 0x01 to 0x20 follow this order. Keys match exactly, case included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EntityType",
            "EntityKey", "PaymentMethodDataFields", "paymentMethodKey", "EntityPaymentMethodKey",
            "isDefault")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "entityType")

    /**
     * Shared by entityKey and paymentMethodKey, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "entityKey")

    private val paymentMethodPostFieldsAdapter: JsonAdapter<PaymentMethodPostFields> =
            moshi.adapter(PaymentMethodPostFields::class.java, emptySet(),
            "paymentMethodDataFields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "entityPaymentMethodKey")

    /**
     * Boxed Boolean type so the property can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isDefault")

    @Volatile
    private var constructorRef: Constructor<PaymentMethodPostRequest>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("PaymentMethodPostRequest").append(')') }

    override fun fromJson(reader: JsonReader): PaymentMethodPostRequest {
        // The 0 only fills the primitive slot; if EntityType is absent its mask bit stays set and
        // the class default is used instead.
        var entityType: Int? = 0
        var entityKey: String? = null
        var paymentMethodDataFields: PaymentMethodPostFields? = null
        var paymentMethodKey: String? = null
        var entityPaymentMethodKey: String? = null
        var isDefault: Boolean? = null
        // All bits set means every property is still missing, and each branch clears its own bit.
        // If only EntityKey and isDefault arrive, mask0 ends as -35 (all bits but 0x22), leaving
        // bits 0, 2, 3 and 4 for defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of falling back to a default; a repeated key
                    // overwrites the earlier value.
                    entityType = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entityType", "EntityType", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    entityKey = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entityKey", "EntityKey", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    paymentMethodDataFields = this.paymentMethodPostFieldsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethodDataFields",
                            "PaymentMethodDataFields", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    paymentMethodKey = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethodKey", "paymentMethodKey", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // An explicit null is kept and clears the bit, so it wins over the class
                    // default.
                    entityPaymentMethodKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isDefault = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv() }
            } }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose bit is still set in mask0
        val localConstructor: Constructor<PaymentMethodPostRequest> =
                this.constructorRef ?: PaymentMethodPostRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, PaymentMethodPostFields::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
        return localConstructor.newInstance(entityType, entityKey, paymentMethodDataFields,
                paymentMethodKey, entityPaymentMethodKey,
                isDefault, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodPostRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key spellings match options so the output reads back through fromJson; all six names are
        // written each time.
        writer.beginObject()
        writer.name("EntityType")
        this.intAdapter.toJson(writer, value.entityType)
        writer.name("EntityKey")
        this.stringAdapter.toJson(writer, value.entityKey)
        writer.name("PaymentMethodDataFields")
        this.paymentMethodPostFieldsAdapter.toJson(writer, value.paymentMethodDataFields)
        writer.name("paymentMethodKey")
        this.stringAdapter.toJson(writer, value.paymentMethodKey)
        writer.name("EntityPaymentMethodKey")
        this.nullableStringAdapter.toJson(writer, value.entityPaymentMethodKey)
        writer.name("isDefault")
        this.nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    } }
