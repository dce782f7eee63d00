/*
 * Stands in for the services the GO app's shipment lists, filter and live map call (com.evdezo.go):
 * the carriers' places on the on-going transactions (MapViewModel: tracking/getTransactionsLocation)
 * and the filter's partners and shippers (GetPartnersViewModel: Partner/GetPartners,
 * GetShippersViewModel: Shipper/GetShippers). The lists themselves are TransactionRoutes'.
 *
 * Places are the store's "carrierLocations" (CarrierListRoutes), which the drivers' app reports to
 * tracking/ReportLocation: a transaction's place is that of its first carrier.
 */
package com.evdezo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.isGo;

final class GoListRoutes {

    private final StubServer s;

    private GoListRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        GoListRoutes r = new GoListRoutes(s);
        s.route("POST", "/api/tracking/getTransactionsLocation", r::transactionsLocation);    // 405
        s.route("POST", "/api/Partner/GetPartners", r::partners);                             // 703
        s.route("POST", "/api/Shipper/GetShippers", r::shippers);                             // 706
    }

    /**
     * {AccountKeys: [transaction keys]}: for each transaction whose carrier has a known place,
     * {key (the transaction's), bearing, speed, location{latitude, longitude}}, as
     * ParseHelper.parseCarriersLocations reads it.
     */
    private JsonElement transactionsLocation(StubServer.Req req) {
        go(req);
        JsonElement keys = req.field("AccountKeys");
        if (keys == null || !keys.isJsonArray())
            throw StubServer.fail(400, "AccountKeys is required");
        JsonArray out = new JsonArray();
        for (JsonElement key : keys.getAsJsonArray()) {
            JsonObject tx = s.find("transactions", "key", key.getAsString());
            JsonArray carriers = tx == null || !tx.has("carriers") ? new JsonArray() : tx.getAsJsonArray("carriers");
            JsonObject place = carriers.size() == 0 ? null
                    : s.find("carrierLocations", "accountKey", carriers.get(0).getAsString());
            if (place == null || !place.has("latitude"))
                continue;
            out.add(StubServer.obj("key", StubServer.text(tx, "key"), "bearing", place.get("bearing"),
                    "speed", place.get("speed"), "location",
                    StubServer.obj("latitude", place.get("latitude"), "longitude", place.get("longitude"))));
        }
        return out;
    }

    /**
     * {paging}: the partner companies, each as ParseHelper.parseGetAllUsers reads it: entityName,
     * entityKey and accounts [{key, name, mobileNumber}] (its partner accounts).
     */
    private JsonElement partners(StubServer.Req req) {
        go(req);
        Map<String, JsonObject> entities = new LinkedHashMap<>();
        for (JsonElement e : s.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!hasRole(account, StubServer.ROLE_PARTNER))
                continue;
            JsonObject role = account.getAsJsonArray("roles").get(0).getAsJsonObject();
            JsonObject entity = entities.computeIfAbsent(StubServer.text(role, "entityKey"), k -> StubServer.obj(
                    "entityName", StubServer.text(role, "entityName"), "entityKey", k, "accounts", new JsonArray()));
            entity.getAsJsonArray("accounts").add(StubServer.obj("key", StubServer.text(account, "key"),
                    "name", StubServer.text(account, "fullName"), "mobileNumber", StubServer.text(account, "mobileNumber")));
        }
        return page(req, new ArrayList<>(entities.values()));
    }

    /** {paging}: the shipper companies the GO account manages, as {entityKey, entityName}. */
    private JsonElement shippers(StubServer.Req req) {
        String caller = StubServer.text(go(req), "key");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("shippers")) {
            JsonObject shipper = e.getAsJsonObject();
            for (JsonElement goAccount : shipper.getAsJsonArray("goAccounts"))
                if (goAccount.getAsString().equalsIgnoreCase(caller))
                    found.add(StubServer.obj("entityKey", StubServer.text(shipper, "key"),
                            "entityName", StubServer.text(shipper, "name")));
        }
        return page(req, found);
    }

    private JsonObject go(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!isGo(caller))
            throw StubServer.fail(403, "not a GO account");
        return caller;
    }

    /** The page paging{pageNumber (from 1), pageSize (-1: all)} asks for. */
    private static JsonArray page(StubServer.Req req, List<JsonObject> items) {
        JsonElement p = req.field("paging");
        JsonObject paging = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 1;
        int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 20;
        if (size == -1)
            size = Math.max(items.size(), 1);
        if (number < 1 || size < 1)
            throw StubServer.fail(400, "pageNumber must be above 0 and pageSize above 0 or -1");
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), (long) number * size); i++)
            out.add(items.get(i));
        return out;
    }
}
