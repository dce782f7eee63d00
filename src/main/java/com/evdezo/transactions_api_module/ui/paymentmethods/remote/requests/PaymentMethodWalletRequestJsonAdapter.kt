/*
 * Converts PaymentMethodWalletRequest to and from a JSON object, passing each field to a delegate
 * adapter taken from the Moshi instance at construction. Reading walks the object's names once,
 * keeps each recognised value in a local and clears that field's bit in a mask. It then calls the
 * class's default-filling constructor, which is looked up by reflection on the first read and
 * cached. Writing emits all six keys in a fixed order.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `@JsonClass`-generated [JsonAdapter] for [PaymentMethodWalletRequest].
 */
public class PaymentMethodWalletRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodWalletRequest>() {
  /**
   * Key order here fixes the index selectName returns, which the when branches in fromJson match;
   * a renamed JSON key must change here and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EntityType", "EntityKey",
      "PaymentMethodDataFields", "paymentMethodKey", "EntityPaymentMethodKey", "isDefault")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "entityType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "entityKey")

  private val paymentMethodWalletDataFieldsAdapter: JsonAdapter<PaymentMethodWalletDataFields> =
      moshi.adapter(PaymentMethodWalletDataFields::class.java, emptySet(), "paymentMethodDataFields")

  /**
   * The non-null adapters reject JSON null, while this one and the Boolean adapter below let null
   * through for the two nullable fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityPaymentMethodKey")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  @Volatile
  private var constructorRef: Constructor<PaymentMethodWalletRequest>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PaymentMethodWalletRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentMethodWalletRequest {
    var entityType: Int? = 0
    var entityKey: String? = null
    var paymentMethodDataFields: PaymentMethodWalletDataFields? = null
    var paymentMethodKey: String? = null
    var entityPaymentMethodKey: String? = null
    var isDefault: Boolean? = null
    // All bits start set, so every field uses its default; each key read clears its own bit. With
    // only EntityKey present, the mask ends as 0xfffffffd and entityType becomes -1 even though
    // the local starts at 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped without error.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-nullable field fails the whole read with the exception
          // from Util.unexpectedNull instead of falling back to the default.
          val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "EntityType",
              reader)
          entityType = value
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityKey",
              "EntityKey", reader)
          entityKey = value
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = paymentMethodWalletDataFieldsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentMethodDataFields", "PaymentMethodDataFields", reader)
          paymentMethodDataFields = value
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentMethodKey", "paymentMethodKey", reader)
          // A repeated key overwrites the earlier value.
          paymentMethodKey = value
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here is kept as null and its bit is cleared, so the empty-string default
          // is not applied.
          entityPaymentMethodKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isDefault = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reached the end of the JSON object.
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // This is the first time; we need to look up the constructor
      val constructor = PaymentMethodWalletRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,kotlin.String::class.java,PaymentMethodWalletDataFields::class.java,kotlin.String::class.java,kotlin.String::class.java,kotlin.Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(
          entityType,
          entityKey,
          paymentMethodDataFields,
          paymentMethodKey,
          entityPaymentMethodKey,
          isDefault,
          Integer.valueOf(mask0),
          null)
    } else {
      // This is not the first time; we have a cached constructor
      localConstructorRef.newInstance(
          entityType,
          entityKey,
          paymentMethodDataFields,
          paymentMethodKey,
          entityPaymentMethodKey,
          isDefault,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethodWalletRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable fields go through the nullable adapters, so a null value is handed to the writer
    // rather than rejected.
    writer.beginObject()
    writer.name("EntityType")
    intAdapter.toJson(writer, value.entityType)
    writer.name("EntityKey")
    stringAdapter.toJson(writer, value.entityKey)
    writer.name("PaymentMethodDataFields")
    paymentMethodWalletDataFieldsAdapter.toJson(writer, value.paymentMethodDataFields)
    writer.name("paymentMethodKey")
    stringAdapter.toJson(writer, value.paymentMethodKey)
    writer.name("EntityPaymentMethodKey")
    nullableStringAdapter.toJson(writer, value.entityPaymentMethodKey)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }
}
