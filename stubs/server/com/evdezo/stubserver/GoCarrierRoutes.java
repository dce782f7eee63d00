/*
 * Stands in for the carrier services the GO app's carriers screens call (com.evdezo.go):
 * the drivers list (GetCarriersViewModel: driver/getDrivers).
 *
 * Drivers are the accounts with the carrier role. A GO account sees them all, a partner its own
 * (partnerKey). Seed list "goDrivers" (drivers in the accounts' form, e.g. one GO signed up with
 * no vehicle yet) joins the accounts at start.
 */
package com.evdezo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evdezo.stubserver.CarrierListRoutes.hasRole;
import static com.evdezo.stubserver.CarrierListRoutes.isGo;
import static com.evdezo.stubserver.CarrierListRoutes.key;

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
}
