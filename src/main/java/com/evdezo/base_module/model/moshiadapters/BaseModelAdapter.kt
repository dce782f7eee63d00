/*
 * Once registered with Moshi, its annotated methods take over BaseModel handling. Writing keeps
 * only the key, so name and icon are not sent. Reading accepts three JSON shapes, chosen by the
 * next token.
 */
package com.evdezo.base_module.model.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.evdezo.base_module.model.BaseModel

/**
 * Moshi adapter for lookup entries. Requests carry an entry as its key; replies may carry either
 * the key alone or the object {"key", "name", "icon"}.
 */
class BaseModelAdapter {
    @ToJson
    fun toJson(writer: JsonWriter, baseModel: BaseModel?) {
        if (baseModel == null) writer.nullValue() else writer.value(baseModel.key)
    }

    @Suppress("unused")
    @FromJson
    fun fromJson(reader: JsonReader): BaseModel? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull()
            // A bare string becomes an entry with only its key; name and icon stay null.
            JsonReader.Token.STRING -> BaseModel().apply { key = reader.nextString() }
            else -> {
                // Any other token is read as an object; beginObject throws when it is not one,
                // such as a number.
                val baseModel = BaseModel()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Unknown fields are skipped, so extra fields in a reply do not break parsing.
                    when (reader.nextName()) {
                        "key" -> baseModel.key = readString(reader)
                        "name" -> baseModel.name = readString(reader)
                        "icon" -> baseModel.icon = readString(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                baseModel
            }
        }
    }

    /**
     * Lets a JSON null give a null field; nextString alone would throw on null.
     */
    private fun readString(reader: JsonReader): String? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
}
