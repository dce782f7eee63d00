/*
 * Converts PaymentMethodRequestPostAccount to and from a JSON object with the keys EntityType,
 * EntityKey, PaymentMethodDataFields, paymentMethodKey, EntityPaymentMethodKey and isDefault,
 * handing each value to a Moshi adapter for its type. Reading matches each key against a fixed
 * option list, keeps the values in locals and records in a bit mask which keys appeared. It then
 * builds the object through a reflected constructor that fills in defaults for the missing keys.
 * That constructor is looked up on the first read and cached in a field shared by all later calls,
 * while writing emits all six keys in a fixed order.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodRequestPostAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodRequestPostAccount>() {

    /**
     * Order matters: selectName returns the index of a match in this list, and the branches 0 to 5
     * in fromJson assume exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EntityType", "EntityKey", "PaymentMethodDataFields",
        "paymentMethodKey", "EntityPaymentMethodKey", "isDefault"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "entityType"
    )

    /**
     * Shared by EntityKey and paymentMethodKey; a JSON null read through it makes fromJson throw
     * via Util.unexpectedNull naming the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "entityKey"
    )

    private val paymentMethodDataFieldsPostAccountAdapter: JsonAdapter<PaymentMethodDataFieldsPostAccount> =
        moshi.adapter(
            PaymentMethodDataFieldsPostAccount::class.java, emptySet(), "paymentMethodDataFields"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "entityPaymentMethodKey"
    )

    /**
     * Filled lazily by the first fromJson call; threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodRequestPostAccount>? = null

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isDefault"
    )

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("PaymentMethodRequestPostAccount")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentMethodRequestPostAccount {
        // Bits still set when reading ends mark parameters that take their default values.
        var mask = -1
        reader.beginObject()
        // This 0 never reaches the object when EntityType is absent, because its mask bit stays
        // set and the constructor substitutes the declared default.
        var entityType: Int = 0
        var entityKey: String? = null
        var paymentMethodDataFields: PaymentMethodDataFieldsPostAccount? = null
        var paymentMethodKey: String? = null
        var entityPaymentMethodKey: String? = null
        var isDefault: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the first four keys throws, while a
                    // repeated key simply overwrites the earlier value.
                    entityType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "EntityType", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    entityKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityKey", "EntityKey", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    paymentMethodDataFields = paymentMethodDataFieldsPostAccountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentMethodDataFields", "PaymentMethodDataFields", reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    paymentMethodKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentMethodKey", "paymentMethodKey", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Null is accepted here and, because the bit is still cleared, reaches the
                    // object as null rather than as the default.
                    entityPaymentMethodKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<PaymentMethodRequestPostAccount> = constructorRef
            ?: PaymentMethodRequestPostAccount::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                PaymentMethodDataFieldsPostAccount::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: JSON with only EntityType and EntityKey clears bits 0 and 1, leaving mask at
        // -4, so the last four parameters take their defaults; the trailing null fills the marker
        // parameter.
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

    override fun toJson(writer: JsonWriter, value: PaymentMethodRequestPostAccount?) {
        // A null value is rejected here, so writing null needs this adapter wrapped with
        // nullSafe().
        value?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("EntityType")
        intAdapter.toJson(writer, value.entityType)
        writer.name("EntityKey")
        stringAdapter.toJson(writer, value.entityKey)
        writer.name("PaymentMethodDataFields")
        paymentMethodDataFieldsPostAccountAdapter.toJson(writer, value.paymentMethodDataFields)
        writer.name("paymentMethodKey")
        stringAdapter.toJson(writer, value.paymentMethodKey)
        writer.name("EntityPaymentMethodKey")
        nullableStringAdapter.toJson(writer, value.entityPaymentMethodKey)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }
}
