/*
 * Reads and writes PaymentMethodRequestWithoutSwift as a JSON object with six keys, using adapters
 * built once from the supplied Moshi. fromJson matches each key by its position in options and
 * decodes the value with the matching adapter. It clears that field's bit in a mask, then passes
 * all values plus the mask to a cached reflective constructor. toJson writes the same keys in a
 * fixed order. The options list, the when branches and the mask bits share one order, so adding or
 * moving a field means changing all three together.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodRequestWithoutSwiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodRequestWithoutSwift>() {

    /**
     * Matching is exact and case-sensitive: "paymentMethodKey" and "isDefault" stay lower camel
     * case while the other four keys start with a capital.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EntityType",
        "EntityKey",
        "PaymentMethodDataFields",
        "paymentMethodKey",
        "EntityPaymentMethodKey",
        "isDefault"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "entityType"
    )

    /**
     * Shared by entityKey and paymentMethodKey; a JSON null for either ends parsing with an error
     * naming the property and its key instead of storing null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "entityKey"
    )

    private val paymentMethodDataFieldsWithoutSwiftAdapter: JsonAdapter<PaymentMethodDataFieldsWithoutSwift> =
        moshi.adapter(
            PaymentMethodDataFieldsWithoutSwift::class.java,
            emptySet(),
            "paymentMethodDataFields"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "entityPaymentMethodKey"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDefault"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentMethodRequestWithoutSwift>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodRequestWithoutSwift {
        // These starting values stand only for keys that never appear, whose mask bits stay set.
        var entityType: Int? = 0
        var entityKey: String? = null
        var paymentMethodDataFields: PaymentMethodDataFieldsWithoutSwift? = null
        var paymentMethodKey: String? = null
        var entityPaymentMethodKey: String? = null
        var isDefault: Boolean? = null

        // Each field read clears its bit; set bits tell the synthetic constructor to use the default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites the earlier value, and its bit is
            // already clear, so the mask is unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entityType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "EntityType", reader)
                    // Example: input with only EntityType and isDefault gives -1 & 0xfffffffe =
                    // 0xfffffffe, then & 0xffffffdf = 0xffffffde, leaving bits 1 to 4 set for the
                    // four missing fields.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    entityKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityKey", "EntityKey", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    paymentMethodDataFields =
                        paymentMethodDataFieldsWithoutSwiftAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentMethodDataFields",
                                "PaymentMethodDataFields",
                                reader
                            )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    paymentMethodKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentMethodKey",
                            "paymentMethodKey",
                            reader
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Unlike the four fields above, an explicit JSON null here is stored as null
                    // and still clears the bit.
                    entityPaymentMethodKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // The six property types, then an Int for the mask and the marker type, must match a
        // declared constructor exactly, or getDeclaredConstructor throws NoSuchMethodException;
        // newInstance below passes null for the marker.
        val localConstructor: Constructor<PaymentMethodRequestWithoutSwift> = constructorRef
            ?: PaymentMethodRequestWithoutSwift::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                PaymentMethodDataFieldsWithoutSwift::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        return localConstructor.newInstance(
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

    override fun toJson(writer: JsonWriter, value: PaymentMethodRequestWithoutSwift?) {
        // Null input is rejected; callers that must write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every call writes all six keys; whether a null from the two nullable fields appears as a
        // key with null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("EntityType")
        intAdapter.toJson(writer, value.entityType)
        writer.name("EntityKey")
        stringAdapter.toJson(writer, value.entityKey)
        writer.name("PaymentMethodDataFields")
        paymentMethodDataFieldsWithoutSwiftAdapter.toJson(
            writer,
            value.paymentMethodDataFields
        )
        writer.name("paymentMethodKey")
        stringAdapter.toJson(writer, value.paymentMethodKey)
        writer.name("EntityPaymentMethodKey")
        nullableStringAdapter.toJson(writer, value.entityPaymentMethodKey)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"PaymentMethodRequestWithoutSwift"})"
}
