/*
 * Reads and writes RemoteLocation as a JSON object whose keys latitude and longitude map to the
 * properties lat and long. One nullable Double adapter from Moshi serves both coordinates in both
 * directions.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * public data class RemoteLocation(
 *   public val lat: Double?,
 *   public val long: Double?,
 * )
 * ```
 */
internal class RemoteLocationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLocation>() {
  /**
   * selectName returns 0 for latitude and 1 for longitude, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "latitude",
    "longitude",
  )

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  public override fun toString(): String = buildString(36) {
          append("GeneratedJsonAdapter(").append("RemoteLocation").append(')') }

  /**
   * Keys may come in any order, and unknown keys are skipped along with their values. A missing
   * coordinate stays null, so {"latitude": 1.5} gives lat 1.5 and long null.
   */
  public override fun fromJson(reader: JsonReader): RemoteLocation {
    var lat: Double? = null
    var long: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = nullableDoubleAdapter.fromJson(reader)
        1 -> long = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLocation(
        lat = lat,
        long = long,
    )
  }

  /**
   * A null value throws, and latitude is always written before longitude.
   */
  public override fun toJson(writer: JsonWriter, value: RemoteLocation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.long)
    writer.endObject()
  }
}
