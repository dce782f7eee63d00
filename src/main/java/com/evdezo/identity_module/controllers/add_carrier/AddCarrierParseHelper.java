/*
 * Reads one string field out of the add-carrier reply.
 */
package com.evdezo.identity_module.controllers.add_carrier;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;

public class AddCarrierParseHelper extends APIParseHelper {

    /**
     * Returns the account key of the carrier the partner just added.
     */
    public String parseAddCarrier(JsonObject jsonObject) {
        // If the reply has no accountKey, get returns null and this line throws
        // NullPointerException.
        return jsonObject.get("accountKey").getAsString();
    }
}
