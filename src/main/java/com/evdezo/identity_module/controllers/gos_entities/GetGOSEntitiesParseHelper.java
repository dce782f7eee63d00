/*
 * Picks one account's shipper entities out of a JSON object keyed by account key and turns each
 * entity into a BaseModel with a key and a name.
 */
package com.evdezo.identity_module.controllers.gos_entities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

/**
 * Has no state; each call works only on the JsonObject and key it is given.
 */
public class GetGOSEntitiesParseHelper extends APIParseHelper {

    /**
     * The reply maps each GO account key to its shipper entities ({entityKey, entityName}); only
     * the list under accountKey is read, and an account with no entry gets an empty list.
     */
    public ArrayList<BaseModel> parseGOSEntities(JsonObject jsonObject, String accountKey) {
        ArrayList<BaseModel> shipperArrayList = new ArrayList<>();
        // A missing key and a JSON null both give an empty list. Any other value that is not an
        // array makes getAsJsonArray throw.
        if (!jsonObject.has(accountKey) || jsonObject.get(accountKey).isJsonNull())
            return shipperArrayList;
        // Example: {"A1":[{"entityKey":"E1","entityName":"N1"}]} with accountKey A1 gives one
        // BaseModel with key E1 and name N1. Entries keep the array's order.
        for (JsonElement jsonElement : jsonObject.getAsJsonArray(accountKey)) {
            JsonObject entityJsonObject = jsonElement.getAsJsonObject();
            BaseModel shipper = new BaseModel();
            // If an entity has no entityKey or entityName, get returns null and this line throws
            // NullPointerException.
            shipper.setKey(entityJsonObject.get("entityKey").getAsString());
            shipper.setName(entityJsonObject.get("entityName").getAsString());
            shipperArrayList.add(shipper);
        }
        return shipperArrayList;
    }
}
