/*
 * Builds a LocationModel from each address object of a transaction. Optional text fields are read
 * through getString, numbers and coordinates are copied only when present, and the city, area and
 * country keys are resolved to the lookup entries held by the preference helper. The area lookup
 * uses the city found first, so the city step must come before it.
 */
package com.evdezo.base_module.utilities.helper.parse_helpers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumAddressType;
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;

import java.util.ArrayList;

/**
 * Parses transaction addresses. Area, city and country come as keys and are resolved against the
 * lookup lists stored in preferences (the area within its city).
 */
public class AddressesParseHelper extends BaseModelParseHelper {

    public ArrayList<LocationModel> parseTransactionLocations(JsonArray jsonArray, BaseModelPreferenceHelper preferenceHelper) {
        ArrayList<LocationModel> locations = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            // Keeps the server order; an empty array gives an empty list.
            locations.add(parseTransactionLocation(jsonElement.getAsJsonObject(), preferenceHelper));
        }
        return locations;
    }

    public LocationModel parseTransactionLocation(JsonObject jsonObject, BaseModelPreferenceHelper preferenceHelper) {
        LocationModel locationModel = new LocationModel();
        locationModel.setKey(getString(jsonObject, "key"));
        locationModel.setName(getString(jsonObject, "name"));
        // cutOff is kept as the server's text, not parsed into a date.
        locationModel.setDateTime(getString(jsonObject, "cutOff"));
        // Without an order field setOrder is never called, so the model keeps whatever order it
        // starts with.
        if (jsonObject.has("order") && !jsonObject.get("order").isJsonNull()) {
            locationModel.setOrder(jsonObject.get("order").getAsInt());
        }
        locationModel.setEnumAddressType(EnumAddressType.findByValue(getString(jsonObject, "type")));
        // Coordinates are taken only as a pair; if either is missing or null, neither is set.
        if (jsonObject.has("latitude") && !jsonObject.get("latitude").isJsonNull()
                && jsonObject.has("longitude") && !jsonObject.get("longitude").isJsonNull()) {
            locationModel.setLatitude(jsonObject.get("latitude").getAsDouble());
            locationModel.setLongitude(jsonObject.get("longitude").getAsDouble());
        }
        BaseModelWithList city = BaseModelWithList.searchByKey(getString(jsonObject, "city"), preferenceHelper.getCities());
        locationModel.setCity(city);
        locationModel.setArea(BaseModel.searchInBaseModelByKey(getString(jsonObject, "area"), city.getBaseModelArrayList()));
        locationModel.setCountry(BaseModel.searchInBaseModelByKey(getString(jsonObject, "country"), preferenceHelper.getCountries()));
        return locationModel;
    }

    private String getString(JsonObject jsonObject, String name) {
        // Null for an absent field or a JSON null; a number comes back as its text, e.g. 12 as
        // "12".
        return jsonObject.has(name) && !jsonObject.get(name).isJsonNull() ? jsonObject.get(name).getAsString() : null;
    }
}
