/*
 * Stands in for the carrier services the GO app's carriers screens call (com.evdezo.go):
 * the drivers list (GetCarriersViewModel: driver/getDrivers) and a driver's detailed profile
 * (CarrierProfileViewModel: driver/GetDriverDetailedProfile, driver/UpdateDriverDetailedProfile).
 * Name, vehicle, city, area and accessories stay on the driver's "accounts" entry, the birth date
 * in "carrierProfiles" ("yyyy-MM-ddT00:00:00"), as CarrierRoutes keeps them.
 *
 * Drivers are the accounts with the carrier role. A GO account sees them all, a partner its own
 * (partnerKey). Seed list "goDrivers" (drivers in the accounts' form, e.g. one GO signed up with
 * no vehicle yet) joins the accounts at start.
 */
package com.evdezo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

final class GoCarrierRoutes {

    private final StubServer s;

    private GoCarrierRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        for (JsonElement e : s.list("goDrivers"))
            if (s.find("accounts", "key", key(e.getAsJsonObject())) == null)
                s.list("accounts").add(e.getAsJsonObject().deepCopy());
        GoCarrierRoutes r = new GoCarrierRoutes(s);
        s.route("POST", "/api/driver/getDrivers", r::drivers, true);
        s.route("POST", "/api/driver/GetDriverDetailedProfile", r::profiles);
        s.route("POST", "/api/driver/UpdateDriverDetailedProfile", r::updateProfile);
    }

    /**
     * {paging{pageNumber, pageSize}}: a page of the drivers the caller sees, in store order;
     * pageSize -1 is the whole list. Each as ParseHelper.parseGetCarriers reads it: key, name,
     * mobile, vehicleType (a key, null when none), state (EnumAccountStates' number).
     */
    private JsonElement drivers(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        boolean go = isGo(caller);
        if (!go && !hasRole(caller, StubServer.ROLE_PARTNER))
            throw StubServer.fail(403, "only GO and partners list drivers");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (hasRole(a, StubServer.ROLE_CARRIER) && (go || key(caller).equalsIgnoreCase(StubServer.text(a, "partnerKey"))))
                found.add(a);
        }
        JsonElement p = req.field("paging");
        JsonObject paging = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 1;
        int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 20;
        if (size == -1)
            size = Math.max(found.size(), 1);
        if (number < 1 || size < 1)
            throw StubServer.fail(400, "pageNumber must be above 0 and pageSize above 0 or -1");
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(found.size(), (long) number * size); i++) {
            JsonObject a = found.get(i);
            out.add(StubServer.obj("key", key(a), "name", StubServer.text(a, "fullName"),
                    "mobile", StubServer.text(a, "mobileNumber"), "vehicleType", a.get("vehicleType"),
                    "state", a.has("state") ? a.get("state").getAsInt() : -1));
        }
        return out;
    }

    /**
     * {drivers: [accountKey]}: one entry per driver, as ParseHelper.parseGetProfile and
     * parsePartnerProfile read it (dateOfBirth "yyyy-MM-ddTHH:mm:ss" or "", partner fields "" when
     * the driver has no partner).
     */
    private JsonElement profiles(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonElement drivers = req.field("drivers");
        if (drivers == null || !drivers.isJsonArray())
            throw StubServer.fail(400, "drivers must be a list");
        JsonArray out = new JsonArray();
        for (JsonElement d : drivers.getAsJsonArray()) {
            JsonObject driver = driver(caller, d.isJsonNull() ? null : d.getAsString());
            JsonObject profile = s.find("carrierProfiles", "accountKey", key(driver));
            JsonObject partner = s.find("accounts", "key", StubServer.text(driver, "partnerKey"));
            String entity = "";
            if (partner != null)
                for (JsonElement r : partner.getAsJsonArray("roles"))
                    if (r.getAsJsonObject().getAsJsonArray("roleKeys").contains(new JsonPrimitive(StubServer.ROLE_PARTNER)))
                        entity = StubServer.text(r.getAsJsonObject(), "entityName");
            out.add(StubServer.obj("accountKey", key(driver), "name", text(driver, "fullName"),
                    "mobileNumber", text(driver, "mobileNumber"),
                    "dateOfBirth", profile == null ? "" : text(profile, "dateOfBirth"),
                    "vehicleType", text(driver, "vehicleType"), "city", text(driver, "city"), "area", text(driver, "area"),
                    "accessories", driver.has("accessories") ? driver.get("accessories") : new JsonArray(),
                    "partnerEntityName", entity, "partnerName", partner == null ? "" : text(partner, "fullName"),
                    "partnerMobileNumber", partner == null ? "" : text(partner, "mobileNumber")));
        }
        return out;
    }

    /**
     * {AccountKey, Name, DateOfBirth "yyyy-MM-dd", VehicleType, City, Area, Accessories: [key]}:
     * all checked first (400), then stored.
     */
    private JsonElement updateProfile(StubServer.Req req) {
        JsonObject driver = driver(s.auth(req), req.require("AccountKey"));
        String name = req.require("Name");
        String birth = req.require("DateOfBirth");
        if (!birth.matches("\\d{4}-\\d{2}-\\d{2}"))
            throw StubServer.fail(400, "DateOfBirth is not yyyy-MM-dd");
        String vehicleType = req.require("VehicleType");
        if (s.find("vehicleTypes", "key", vehicleType) == null)
            throw StubServer.fail(400, "unknown VehicleType");
        JsonObject city = s.find("cities", "key", req.require("City"));
        if (city == null || !StubServer.text(city, "country").equalsIgnoreCase(text(driver, "country")))
            throw StubServer.fail(400, "unknown City");
        String area = req.require("Area");
        boolean inCity = false;
        for (JsonElement a : city.getAsJsonArray("areas"))
            inCity |= area.equalsIgnoreCase(key(a.getAsJsonObject()));
        if (!inCity)
            throw StubServer.fail(400, "Area is not in City");
        JsonElement given = req.field("Accessories");
        JsonArray accessories = new JsonArray();
        if (given != null && !given.isJsonArray())
            throw StubServer.fail(400, "Accessories must be a list");
        if (given != null)
            for (JsonElement a : given.getAsJsonArray()) {
                if (!a.isJsonPrimitive() || s.find("vehicleAccessories", "key", a.getAsString()) == null)
                    throw StubServer.fail(400, "unknown accessory " + a);
                accessories.add(a.getAsString());
            }

        driver.addProperty("fullName", name);
        driver.addProperty("vehicleType", vehicleType);
        driver.addProperty("city", key(city));
        driver.addProperty("area", area);
        driver.add("accessories", accessories);
        JsonObject profile = s.find("carrierProfiles", "accountKey", key(driver));
        if (profile == null)
            s.list("carrierProfiles").add(profile = StubServer.obj("accountKey", key(driver)));
        profile.addProperty("dateOfBirth", birth + "T00:00:00");
        return StubServer.obj("isUpdated", true, "accountKey", key(driver));
    }

    /** The driver of the key when the caller is GO or its partner: 404 no such driver, 403 not the caller's. */
    private JsonObject driver(JsonObject caller, String driverKey) {
        JsonObject driver = s.find("accounts", "key", driverKey);
        if (driver == null || !hasRole(driver, StubServer.ROLE_CARRIER))
            throw StubServer.fail(404, "no such driver");
        if (!isGo(caller) && !key(caller).equalsIgnoreCase(StubServer.text(driver, "partnerKey")))
            throw StubServer.fail(403, "not this account's driver");
        return driver;
    }

    /** The field's text, "" when absent or null. */
    private static String text(JsonObject o, String field) {
        String value = StubServer.text(o, field);
        return value == null ? "" : value;
    }
}
