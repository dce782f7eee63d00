/*
 * Turns raw response text into Gson objects or arrays and converts key and name pairs into
 * BaseModel entries, one at a time or a whole array at once.
 */
package com.evdezo.base_module.utilities.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

/**
 * Parses server response text into Gson trees and lookup entries ({"key", "name"}); the module
 * parse helpers extend it.
 */
public class BaseModelParseHelper {

    public JsonObject parseJsonObject(String response) {
        // Malformed text makes JsonParser throw JsonSyntaxException; text whose top level is not
        // an object makes getAsJsonObject throw IllegalStateException.
        return JsonParser.parseString(response).getAsJsonObject();
    }

    public JsonArray parseJsonArray(String response) {
        return JsonParser.parseString(response).getAsJsonArray();
    }

    /**
     * "key" is required; a missing or null "name" leaves the name null.
     */
    public BaseModel parseBaseModel(JsonObject jsonObject) {
        BaseModel baseModel = new BaseModel();
        baseModel.setKey(jsonObject.get("key").getAsString());
        // has alone would let a JSON null through, and getAsString on JsonNull throws, hence the
        // second check.
        if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
            baseModel.setName(jsonObject.get("name").getAsString());
        }
        return baseModel;
    }

    public ArrayList<BaseModel> parseBaseModelArrayList(JsonArray jsonArray) {
        ArrayList<BaseModel> list = new ArrayList<>();
        // Keeps the array order; an empty array gives an empty list, and an element that is not an
        // object throws.
        for (JsonElement jsonElement : jsonArray) {
            list.add(parseBaseModel(jsonElement.getAsJsonObject()));
        }
        return list;
    }
}
