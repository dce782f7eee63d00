/*
 * Converts PaymentMethodCardRequest to and from JSON with Moshi. fromJson matches each key against
 * options, decodes its value with a delegate adapter and clears that key's bit in a mask. It then
 * calls the Kotlin defaults constructor, looked up once by reflection and cached in
 * constructorRef, so absent keys get the data class defaults. toJson writes all six keys in a
 * fixed order with the same delegates.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodCardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodCardRequest>() {
  /**
   * Indices here are the when branches in fromJson; matching is exact, so a key like
   * PaymentMethodKey with a capital P lands in the unknown branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EntityType", "EntityKey",
      "PaymentMethodDataFields", "paymentMethodKey", "EntityPaymentMethodKey", "isDefault")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "entityType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "entityKey")

  private val paymentMethodCardDataFieldsAdapter: JsonAdapter<PaymentMethodCardDataFields> =
      moshi.adapter<PaymentMethodCardDataFields>(PaymentMethodCardDataFields::class.java,
      emptySet(), "paymentMethodDataFields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "entityPaymentMethodKey")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  /**
   * Filled on the first fromJson call; concurrent first calls may each look it up, and the last
   * write stays.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentMethodCardRequest>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaymentMethodCardRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaymentMethodCardRequest {
    // Starts at 0 because the reflective call unboxes it into a primitive int; if the key is
    // absent, bit 0 stays set and the -1 default wins.
    var entityType: Int? = 0
    var entityKey: String? = null
    var paymentMethodDataFields: PaymentMethodCardDataFields? = null
    var paymentMethodKey: String? = null
    var entityPaymentMethodKey: String? = null
    var isDefault: Boolean? = null
    // All bits set means every parameter is absent. For JSON holding only EntityKey and isDefault,
    // bits 1 and 5 are cleared, giving 0xffffffdd, so the other four take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a non-null property throws a JsonDataException naming both the
          // property and the JSON key.
          entityType = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entityType", "EntityType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // This is an object of a known type. Use the delegate adapter.
          entityKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entityKey", "EntityKey", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // This is an object of a known type. Use the delegate adapter.
          paymentMethodDataFields = paymentMethodCardDataFieldsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentMethodDataFields", "PaymentMethodDataFields", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 ->{
          paymentMethodKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentMethodKey", "paymentMethodKey", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
          4 ->
            {
              // This is an object that's nullable and optional
              entityPaymentMethodKey = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
        5 ->{
          isDefault = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra server fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor with a bitmask of which parameters
    // were absent in the JSON.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PaymentMethodCardRequest> =
        this.constructorRef ?: PaymentMethodCardRequest::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, PaymentMethodCardDataFields::class.java,
            String::class.java, String:: class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the marker slot;
    // nulls passed for absent non-null fields are replaced by defaults.
    return localConstructor.newInstance(
      entityType,
      entityKey,
      paymentMethodDataFields,
        paymentMethodKey,
        entityPaymentMethodKey,
        isDefault,
        mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EntityType")
    intAdapter.toJson(writer, value_.entityType)
    writer.name("EntityKey")
    stringAdapter.toJson(writer, value_.entityKey)
    writer.name("PaymentMethodDataFields")
    paymentMethodCardDataFieldsAdapter.toJson(writer, value_.paymentMethodDataFields)
    writer.name("paymentMethodKey")
    stringAdapter.toJson(writer, value_.paymentMethodKey)
    writer.name("EntityPaymentMethodKey")
    // Null values here go through the writer's null handling, so whether the key appears depends
    // on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.entityPaymentMethodKey)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
