/*
 * Converts RemoteCarrierLocation to and from JSON objects through Moshi's streaming reader and
 * writer. A field adapter for each value type is fetched once from the Moshi instance at
 * construction, and both directions share these adapters. fromJson accepts keys in any order,
 * collects them into local variables and only then builds the object. toJson writes the eight keys
 * in one fixed order and passes null values on to the field adapters.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

internal class RemoteCarrierLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteCarrierLocation>() {
  /**
   * The position of each name here is the number selectName returns in fromJson. For example,
   * "speed" is at index 5, so reordering this list without changing the when branches would assign
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "status",
    "key",
    "transactionKey",
    "provider",
    "bearing",
    "speed",
    "createdOn",
    "location",
  )

  private val nullableEnumCarrierStatusAdapter: JsonAdapter<EnumCarrierStatus?> =
      moshi.adapter(EnumCarrierStatus::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableGPSProviderAdapter: JsonAdapter<GPSProvider?> =
      moshi.adapter(GPSProvider::class.java, emptySet(), "provider")

  /**
   * javaObjectType asks for the boxed Float so that the adapter can yield null; bearing and speed
   * both use this one adapter.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "bearing")

  /**
   * The "remoteLocation" argument names the Kotlin property for Moshi's diagnostics, while the
   * JSON key read and written is "location".
   */
  private val nullableRemoteLocationAdapter: JsonAdapter<RemoteLocation?> =
      moshi.adapter(RemoteLocation::class.java, emptySet(), "remoteLocation")

  public override fun toString(): String = buildString(43) {
          append("GeneratedJsonAdapter(").append("RemoteCarrierLocation").append(')') }

  /**
   * Keys that never appear leave their local at null, so an empty object {} yields a
   * RemoteCarrierLocation with every field null. If a key is repeated, the last value read wins.
   */
  public override fun fromJson(reader: JsonReader): RemoteCarrierLocation {
    var status: EnumCarrierStatus? = null
    var key: String? = null
    var transactionKey: String? = null
    var provider: GPSProvider? = null
    var bearing: Float? = null
    var speed: Float? = null
    var createdOn: String? = null
    var remoteLocation: RemoteLocation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableEnumCarrierStatusAdapter.fromJson(reader)
        1 -> key = nullableStringAdapter.fromJson(reader)
        2 -> transactionKey = nullableStringAdapter.fromJson(reader)
        3 -> provider = nullableGPSProviderAdapter.fromJson(reader)
        4 -> bearing = nullableFloatAdapter.fromJson(reader)
        5 -> speed = nullableFloatAdapter.fromJson(reader)
        6 -> createdOn = nullableStringAdapter.fromJson(reader)
        7 -> remoteLocation = nullableRemoteLocationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped after its name so that the reader stands at the next name
          // before hasNext runs again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // remoteTransaction is not passed, so it takes its default null.
    return RemoteCarrierLocation(
        status = status,
        key = key,
        transactionKey = transactionKey,
        provider = provider,
        bearing = bearing,
        speed = speed,
        createdOn = createdOn,
        remoteLocation = remoteLocation,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteCarrierLocation?) {
    // A top-level null is rejected here; callers who need null must use the nullSafe() wrapper,
    // which handles null without calling this method.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableEnumCarrierStatusAdapter.toJson(writer, value.status)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("transactionKey")
    nullableStringAdapter.toJson(writer, value.transactionKey)
    writer.name("provider")
    nullableGPSProviderAdapter.toJson(writer, value.provider)
    writer.name("bearing")
    nullableFloatAdapter.toJson(writer, value.bearing)
    writer.name("speed")
    nullableFloatAdapter.toJson(writer, value.speed)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value.createdOn)
    // The remoteLocation property goes out under the key "location", the same name as index 7 in
    // options.
    writer.name("location")
    nullableRemoteLocationAdapter.toJson(writer, value.remoteLocation)
    writer.endObject()
  }
}
