/*
 * Both methods parse all the text and cast its root. Malformed text throws JsonSyntaxException,
 * and a root of the other kind throws IllegalStateException.
 */
package com.evdezo.apibasemodule;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Parses response text into Gson trees; the modules' parse helpers extend it.
 */
public class APIParseHelper {

    public JsonObject parseJsonObject(String response) {
        return JsonParser.parseString(response).getAsJsonObject();
    }

    public JsonArray parseJsonArray(String response) {
        return JsonParser.parseString(response).getAsJsonArray();
    }
}
