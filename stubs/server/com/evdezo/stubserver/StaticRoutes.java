/*
 * Stands in for the backend's static service (STATIC_BASE, ConstantServiceURLsStaticModule): the
 * lookup lists StaticMethodsController loads after login. Each answers a JSON array of
 * {key, name, ...} with name in the language of the x-sft-culture header ("ar-EG"); items with a
 * seed-only "_countries" list are served only to those countries.
 */
package com.evdezo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StaticRoutes {

    private StaticRoutes() {
    }

    /** Operational status key (EnumCountryStatus.Operational). */
    static final String OPERATIONAL = "cs23892";

    static void register(StubServer s) {
        // 3008: all countries with includeNonOperational=true, else the operational ones only.
        s.route("GET", "/api/Country", req -> {
            boolean all = "true".equalsIgnoreCase(req.param("includeNonOperational"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("countries"))
                if (all || OPERATIONAL.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "status")))
                    out.add(e);
            return StubServer.localize(out, req.lang());
        });
        // 3011: the cities of every country, with their areas.
        s.route("GET", "/api/City/getAllWithLanguage", req -> StubServer.localize(s.list("cities"), req.lang()));
        // 3002: the cities of the request's country (all when the culture names none).
        s.route("GET", "/api/city", req -> {
            String country = req.country();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("cities"))
                if (country == null || country.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "country")))
                    out.add(e);
            return StubServer.localize(out, req.lang());
        });
        lookup(s, "/api/VehicleType", "vehicleTypes");             // 3001
        lookup(s, "/api/commodityType", "commodityTypes");         // 3003
        lookup(s, "/api/VehicleAccessory", "vehicleAccessories");  // 3004
        lookup(s, "/api/ShippingLine", "shippingLines");           // 3005
        lookup(s, "/api/ContainerType", "containerTypes");         // 3006
        lookup(s, "/api/CustomProcedure", "customProcedures");     // 3007
        lookup(s, "/api/PricingUnits", "pricingUnits");            // 3010
        lookup(s, "/api/Language", "languages");                   // 3012
        lookup(s, "/api/Nationality", "nationalities");            // 3013
    }

    private static void lookup(StubServer s, String path, String list) {
        s.route("GET", path, req -> StubServer.localize(forCountry(s.list(list), req.country()), req.lang()));
    }

    /** The items meant for the country (those without "_countries" are for every country). */
    static JsonArray forCountry(JsonArray items, String country) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (country == null || !o.has("_countries")) {
                out.add(o);
                continue;
            }
            for (JsonElement c : o.getAsJsonArray("_countries"))
                if (c.getAsString().equalsIgnoreCase(country)) {
                    out.add(o);
                    break;
                }
        }
        return out;
    }
}
