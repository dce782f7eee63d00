/*
 * Stands in for the services the carriers map and list (com.evdezo.carrierlist) calls: the
 * partner's drivers (CarriersApi: partner/GetCarriers, partner/DeleteCarrier), their last tracked
 * locations (GetCarriersLocationApi: tracking/GetCarriersLocation), the load a driver is on
 * (TransactionApi: transactions/GetTransaction) and the route between two points (the Google
 * Directions web service, maps/api/directions/json, as MapsDirectionsHelper asks it).
 *
 * Drivers are the accounts with the carrier role; their partner is partnerKey. Seed list
 * "fleetAccounts" (a partner, Nile Haulage, and its drivers, in the accounts' form) and "fleetTransactions" (loads of the
 * fleet, in the "transactions" store's form) join those lists at start. Seed list
 * "carrierLocations": accountKey, status (0 inactive, 1 active, 2 in progress), transactionKey,
 * provider (1 phone, 2 SDN, 3 Afaky), bearing, speed, createdOn, latitude, longitude; the drivers'
 * app reports new ones to tracking/ReportLocation.
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CarrierListRoutes {

    private final StubServer s;

    private CarrierListRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        joinSeed(s);
        CarrierListRoutes r = new CarrierListRoutes(s);
        s.route("POST", "/api/partner/GetCarriers", r::carriers);
        s.route("DELETE", "/api/partner/DeleteCarrier", r::deleteCarrier);
        s.route("POST", "/api/tracking/GetCarriersLocation", r::locations);
        s.route("*", "/api/tracking/ReportLocation", r::reportLocation);
        s.route("GET", "/api/transactions/GetTransaction", r::transaction);
        if (!s.routed("/maps/api/directions/json"))
            s.route("GET", "/maps/api/directions/json", CarrierListRoutes::directions);
    }

    /** Adds the seed's fleet accounts to the accounts and its fleet loads to the transactions, once. */
    static void joinSeed(StubServer s) {
        join(s, "fleetAccounts", "accounts");
        join(s, "fleetTransactions", "transactions");
    }

    private static void join(StubServer s, String from, String to) {
        for (JsonElement e : s.list(from)) {
            String key = StubServer.text(e.getAsJsonObject(), "key");
            if (s.find(to, "key", key) == null)
                s.list(to).add(e.getAsJsonObject().deepCopy());
        }
    }

    // ---- drivers ----

    /**
     * The drivers of the organisations the request names (accountsKeys, selectedOrganizationCarriers,
     * PartnerKeys; the caller's own when none), filtered by carrierPhone, query (name), basicInfo
     * (name or mobile) and plate, a page of paging{pageNumber, pageSize}.
     */
    private JsonElement carriers(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        Set<String> orgs = new HashSet<>();
        for (String name : new String[]{"accountsKeys", "selectedOrganizationCarriers", "PartnerKeys"})
            orgs.addAll(strings(req.field(name)));
        if (orgs.isEmpty())
            orgs.add(lower(key(caller)));
        for (String org : orgs)
            if (!org.equals(lower(key(caller))) && !isGo(caller))
                throw StubServer.fail(403, "not this account's drivers");
        String phone = StubServer.digits(req.param("carrierPhone"));
        String query = lower(req.param("query")), basicInfo = lower(req.param("basicInfo")), plate = lower(req.param("plate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String name = lower(StubServer.text(a, "fullName")), mobile = StubServer.digits(StubServer.text(a, "mobileNumber"));
            if (!hasRole(a, StubServer.ROLE_CARRIER) || !orgs.contains(lower(StubServer.text(a, "partnerKey")))
                    || !phone.isEmpty() && !phone.equals(mobile)
                    || !query.isEmpty() && !name.contains(query)
                    || !basicInfo.isEmpty() && !name.contains(basicInfo) && !mobile.contains(basicInfo)
                    || !plate.isEmpty() && !lower(StubServer.text(a, "plateNumber")).contains(plate))
                continue;
            found.add(a);
        }
        JsonObject paging = req.field("paging") != null && req.field("paging").isJsonObject()
                ? req.field("paging").getAsJsonObject() : new JsonObject();
        int number = paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 1;
        int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 20;
        if (number < 1 || size < 1)
            throw StubServer.fail(400, "pageNumber and pageSize must be above 0");
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(found.size(), (long) number * size); i++)
            out.add(carrierView(found.get(i), req.lang()));
        return out;
    }

    /** A driver as RemoteBasicCarrierInfo reads it. */
    private JsonObject carrierView(JsonObject a, String lang) {
        return StubServer.obj(
                "key", key(a),
                "name", StubServer.text(a, "fullName"),
                "mobile", StubServer.text(a, "mobileNumber"),
                "partnerKey", StubServer.text(a, "partnerKey"),
                "vehiclePlate", StubServer.text(a, "plateNumber"),
                "vehicleType", lookup("vehicleTypes", StubServer.text(a, "vehicleType"), lang),
                "city", lookup("cities", StubServer.text(a, "city"), lang),
                "area", StubServer.text(a, "area"),
                "country", StubServer.text(a, "country"),
                "nationalId", StubServer.text(a, "nationalId"),
                "hasSmartPhone", true,
                "source", "app");
    }

    /** {key, name} of a lookup list's item in the caller's language, or the bare key. */
    private JsonElement lookup(String list, String key, String lang) {
        JsonObject item = s.find(list, "key", key);
        if (item == null)
            return key == null ? null : StubServer.GSON.toJsonTree(key);
        JsonObject o = StubServer.localize(item, lang).getAsJsonObject();
        return StubServer.obj("key", key, "name", StubServer.text(o, "name"));
    }

    /** Removes one of the caller's drivers (and its sessions and tracking); true when done. */
    private JsonElement deleteCarrier(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = s.find("accounts", "key", req.require("carrierKey"));
        if (carrier == null || !hasRole(carrier, StubServer.ROLE_CARRIER))
            throw StubServer.fail(404, "no such driver");
        if (!key(caller).equalsIgnoreCase(StubServer.text(carrier, "partnerKey")) && !isGo(caller))
            throw StubServer.fail(403, "not this partner's driver");
        s.list("accounts").remove(carrier);
        s.endSessionsOf(key(carrier));
        JsonObject location = s.find("carrierLocations", "accountKey", key(carrier));
        if (location != null)
            s.list("carrierLocations").remove(location);
        return StubServer.GSON.toJsonTree(true);
    }

    // ---- tracking ----

    /**
     * The last location of each account asked for (AccountKeys, or the drivers of TransactionKeys'
     * loads), of the trackingStatus asked for, inactive ones only with IncludeInActive.
     */
    private JsonElement locations(StubServer.Req req) {
        s.auth(req);
        Set<String> accounts = strings(req.field("AccountKeys"));
        Set<String> transactions = strings(req.field("TransactionKeys"));
        String status = req.param("trackingStatus");
        boolean inactive = !"false".equalsIgnoreCase(req.param("IncludeInActive"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("carrierLocations")) {
            JsonObject l = e.getAsJsonObject();
            boolean asked = accounts.contains(lower(StubServer.text(l, "accountKey")))
                    || transactions.contains(lower(StubServer.text(l, "transactionKey")));
            int lStatus = l.get("status").getAsInt();
            if (!asked || status != null && !status.equals(String.valueOf(lStatus)) || !inactive && lStatus == 0)
                continue;
            out.add(StubServer.obj(
                    "key", StubServer.text(l, "accountKey"),
                    "status", lStatus,
                    "transactionKey", StubServer.text(l, "transactionKey"),
                    "provider", l.get("provider"),
                    "bearing", l.get("bearing"),
                    "speed", l.get("speed"),
                    "createdOn", StubServer.text(l, "createdOn"),
                    "location", StubServer.obj("latitude", l.get("latitude"), "longitude", l.get("longitude"))));
        }
        return out;
    }

    /** A driver's report (its own app): position, and optionally speed, bearing and status. */
    private JsonElement reportLocation(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!hasRole(caller, StubServer.ROLE_CARRIER))
            throw StubServer.fail(403, "only drivers report locations");
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(req.require("latitude"));
            longitude = Double.parseDouble(req.require("longitude"));
        } catch (NumberFormatException e) {
            throw StubServer.fail(400, "latitude and longitude must be numbers");
        }
        JsonObject l = s.find("carrierLocations", "accountKey", key(caller));
        if (l == null) {
            l = StubServer.obj("accountKey", key(caller), "status", 1, "transactionKey", null, "provider", 1,
                    "bearing", 0, "speed", 0);
            s.list("carrierLocations").add(l);
        }
        l.addProperty("latitude", latitude);
        l.addProperty("longitude", longitude);
        for (String f : new String[]{"speed", "bearing", "status", "provider"})
            if (req.param(f) != null)
                l.addProperty(f, Double.parseDouble(req.param(f)));
        if (l.has("status")) l.addProperty("status", l.get("status").getAsInt());
        if (l.has("provider")) l.addProperty("provider", l.get("provider").getAsInt());
        l.addProperty("createdOn", req.param("createdOn") != null ? req.param("createdOn")
                : new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date()));
        return l.deepCopy();
    }

    /** A load of the "transactions" store as RemoteTransaction reads it: status, order, addresses. */
    private JsonElement transaction(StubServer.Req req) {
        s.auth(req);
        JsonObject tx = s.find("transactions", "key", req.require("transactionKey"));
        if (tx == null)
            throw StubServer.fail(404, "no such transaction");
        JsonArray addresses = new JsonArray();
        for (JsonElement e : tx.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            addresses.add(StubServer.obj("order", a.get("order"),
                    "geo", StubServer.obj("latitude", a.get("latitude"), "longitude", a.get("longitude"))));
        }
        return StubServer.obj("status", StubServer.text(tx, "status"),
                "order", tx.has("order") ? tx.get("order") : addresses.size() == 0 ? null : addresses.get(0).getAsJsonObject().get("order"),
                "addresses", addresses);
    }

    // ---- directions ----

    /**
     * A driving route from origin to destination ("lat,lng"): the straight way cut into ten legs,
     * as the overview polyline (Google's encoded form), with its distance and a 60 km/h time.
     */
    private static JsonElement directions(StubServer.Req req) {
        // The key and every other parameter, such as mode, waypoints or alternatives, are ignored
        // here; the real service requires a key and honours those.
        double[] from = point(req.param("origin")), to = point(req.param("destination"));
        // Only "lat,lng" text is read, so an address or place ID gives INVALID_REQUEST here, where
        // the real service would geocode it first.
        if (from == null || to == null)
            return StubServer.obj("status", "INVALID_REQUEST", "routes", new JsonArray());
        List<double[]> points = new ArrayList<>();
        // The path is the straight segment from origin to destination, split into eleven evenly
        // spaced points for i from 0 to 10, not a path along roads as the real service draws it.
        for (int i = 0; i <= 10; i++)
            points.add(new double[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
        // The distance is the great-circle length on a sphere of radius 6371000 m rather than a
        // road distance: origin 0,0 to destination 0,1 gives 111195 m.
        long meters = Math.round(haversine(from, to));
        // The only leg has no steps array, unlike the real service's legs, and its time assumes 60
        // km/h and is written in minutes only: 111195 m gives 6671 s and "111 mins", where the
        // real text would switch to hours.
        JsonObject leg = StubServer.obj(
                "distance", StubServer.obj("value", meters, "text", String.format(Locale.US, "%.1f km", meters / 1000.0)),
                "duration", StubServer.obj("value", meters * 60 / 1000, "text", (meters * 60 / 1000 / 60) + " mins"),
                "start_location", StubServer.obj("lat", from[0], "lng", from[1]),
                "end_location", StubServer.obj("lat", to[0], "lng", to[1]));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = StubServer.obj("summary", "direct", "legs", legs,
                "overview_polyline", StubServer.obj("points", encode(points)));
        JsonArray routes = new JsonArray();
        routes.add(route);
        return StubServer.obj("status", "OK", "routes", routes);
    }

    private static double[] point(String text) {
        if (text == null) return null;
        String[] p = text.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline algorithm (1e5 precision). */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // ---- helpers ----




    static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    /** A JSON array (or one value) as lower-case strings. */
    static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray())
                if (!x.isJsonNull()) out.add(lower(x.getAsString()));
        } else if (e.isJsonPrimitive()) {
            out.add(lower(e.getAsString()));
        }
        return out;
    }
}
