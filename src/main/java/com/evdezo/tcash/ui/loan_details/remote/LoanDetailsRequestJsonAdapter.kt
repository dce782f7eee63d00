/*
 * Moshi adapter that converts LoanDetailsRequest to and from a JSON object keyed LoanKey,
 * StartDate and EndDate. Reading matches each name against the options table and decodes its value
 * with one shared String adapter. The request is built only after the object ends. Writing emits
 * the three fields in fixed order.
 */
package com.evdezo.tcash.ui.loan_details.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoanDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoanDetailsRequest>() {
    /**
     * The index order must match the when branches in fromJson: 0 is LoanKey, 1 is StartDate and 2
     * is EndDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LoanKey", "StartDate",
            "EndDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "loanKey")

    public override fun toString(): String {
        return buildString(40) {
        append("GeneratedJsonAdapter(").append("LoanDetailsRequest").append(')')
    }
    }

    public override fun fromJson(reader: JsonReader): LoanDetailsRequest {
        var loanKey: String? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in options, so {"Extra":1}
            // takes the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    loanKey = stringAdapter.fromJson(reader)
            // An explicit JSON null is rejected at once, not later reported as a missing property.
            if (loanKey == null) {
                throw Util.unexpectedNull("loanKey", "LoanKey", reader)
            }
                }
                1 -> {
                    startDate = stringAdapter.fromJson(reader)
            if (startDate == null) {
                throw Util.unexpectedNull("startDate", "StartDate", reader)
            }
                }
                2 -> {
                    endDate = stringAdapter.fromJson(reader)
            if (endDate == null) {
                throw Util.unexpectedNull("endDate", "EndDate", reader)
            }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its variable null, so construction throws
        // missingProperty with both the Kotlin and the JSON name. If a key appears twice, the last
        // value wins.
        return LoanDetailsRequest(
            loanKey = loanKey ?: throw Util.missingProperty("loanKey", "LoanKey", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "StartDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "EndDate", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: LoanDetailsRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LoanKey")
        stringAdapter.toJson(writer, value.loanKey)
        writer.name("StartDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("EndDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }
}
