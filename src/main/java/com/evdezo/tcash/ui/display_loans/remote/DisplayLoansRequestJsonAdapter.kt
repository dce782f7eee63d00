/*
 * Reads and writes DisplayLoansRequest as a JSON object with a single BorrowerKeys field, handing
 * the list itself to a List<String> adapter taken from the Moshi instance. fromJson walks the
 * object's names, keeping the last BorrowerKeys value and skipping every other field, while toJson
 * writes only that one field.
 */
package com.evdezo.tcash.ui.display_loans.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DisplayLoansRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayLoansRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("BorrowerKeys")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "referenceKeysList")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisplayLoansRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): DisplayLoansRequest {
    var referenceKeysList: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for BorrowerKeys and -1 for any other name, and an explicit JSON null
      // under BorrowerKeys throws rather than being stored.
      when (reader.selectName(options)) {
        0 -> referenceKeysList = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("referenceKeysList", "BorrowerKeys", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no BorrowerKeys field fails here, so both a missing and a null key list are
    // errors.
    return DisplayLoansRequest(
        referenceKeysList = referenceKeysList ?: throw Util.missingProperty("referenceKeysList",
        "BorrowerKeys", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DisplayLoansRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BorrowerKeys")
    listOfStringAdapter.toJson(writer, value.referenceKeysList)
    writer.endObject()
  }
}
