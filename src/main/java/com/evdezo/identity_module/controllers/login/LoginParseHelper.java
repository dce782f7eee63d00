/*
 * Turns login-format JSON into a User holding a token, full name, account key, secret and a list
 * of roles, each with an optional entity name and key plus a list of role keys. Top-level fields
 * and each role's roleKeys are read without presence checks, so only the entity fields may be
 * missing. The JSON object itself comes from the inherited parseJsonObject.
 */
package com.evdezo.identity_module.controllers.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.identity_module.model.User;
import com.evdezo.identity_module.model.UserRolesModel;

import java.util.ArrayList;

public class LoginParseHelper extends APIParseHelper {
    /**
     * "token", "fullName", "accountKey" and "secret" must be present non-null strings and "roles"
     * an array; a missing field makes get return null and the call throws a NullPointerException,
     * and a JSON null throws when read as a string.
     */
    public User parseLogin(JsonObject responseJsonObject) {
        User user = new User();
        user.setToken(responseJsonObject.get("token").getAsString());
        user.setFullName(responseJsonObject.get("fullName").getAsString());
        user.setAccountKey(responseJsonObject.get("accountKey").getAsString());
        user.setSecret(responseJsonObject.get("secret").getAsString());
        JsonArray jsonArray = responseJsonObject.get("roles").getAsJsonArray();
        ArrayList<UserRolesModel> userRolesModelArrayList = parseRoles(jsonArray);
        user.setRolesArrayList(userRolesModelArrayList);
        return user;
    }

    /**
     * Role order is kept. For example [{"entityName":"A","entityKey":null,"roleKeys":["r1","r2"]}]
     * gives one model with entity name A, no entity key set, and role keys [r1, r2].
     */
    private ArrayList<UserRolesModel> parseRoles(JsonArray jsonArray) {
        ArrayList<UserRolesModel> userRolesModelArrayList = new ArrayList<>();
        for (JsonElement jsonElement :
                jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            UserRolesModel userRolesModel = new UserRolesModel();
            // An absent or JSON-null entity field is skipped, leaving the model's default value.
            if (jsonObject.has("entityName") && !jsonObject.get("entityName").isJsonNull()) {
                userRolesModel.setEntityName(jsonObject.get("entityName").getAsString());
            }
            if (jsonObject.has("entityKey") && !jsonObject.get("entityKey").isJsonNull()) {
                userRolesModel.setEntityKey(jsonObject.get("entityKey").getAsString());
            }
            // Unlike the entity fields, roleKeys is required in every role and each element must
            // be readable as a string.
            JsonArray roleKeysJsonArray = jsonObject.get("roleKeys").getAsJsonArray();
            ArrayList<String> roleKeysArrayList = new ArrayList<>();
            for (JsonElement rolesKeyJsonElement :
                    roleKeysJsonArray) {
                roleKeysArrayList.add(rolesKeyJsonElement.getAsString());
            }
            userRolesModel.setRoleKeysArrayList(roleKeysArrayList);
            userRolesModelArrayList.add(userRolesModel);
        }
        return userRolesModelArrayList;
    }

    /**
     * Maps the "country" string onto EnumCountry through findByValue; the field must be present.
     */
    public EnumCountry parseCountry(JsonObject jsonObject) {
        return EnumCountry.findByValue(jsonObject.get("country").getAsString());
    }
}
