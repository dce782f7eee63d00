/*
 * Stands in for the backend's transactions and bidding services (TRANSACTIONS_BASE, BIDS_BASE of
 * ConstantServiceURLsTransactionsAPIModule): the transaction lists, the carrier's current
 * transaction, dashboards, bulk creation, replication, suggested carriers, bids, driver assignment
 * and geofence events.
 *
 * The store: seed list "transactions", each in the form GetTransactionDetailsParseHelper reads:
 * key, id, jobKey (the transactions created together, one per vehicle), status (EnumShipmentStatus
 * key), type (EnumTransactionType value), country, commodity, vehicleType, weight, price, bonus,
 * sellingPrice, carrierPricingUnit, containerType ("" when not containerized), containerId,
 * bookingNumber, shippingLine, customsProcedure, shipperKey/shipperName/shipperEntityKey/
 * shipperEntityName, partner (the partner's account key or null), carriers (carrier account keys),
 * addresses [{key, name, cutOff, order, type (EnumAddressType value), latitude, longitude, city,
 * area, country}], createdOn, and where set notes, tags, vehicleAccessories, paymentStatus,
 * documentsStatus, isRecommended, isGeoFenced, geofenceEvents. Seed list "bids": key, jobKey,
 * partner (account key or null when a carrier bid alone), carrier, leg, bid, status (1 approved,
 * 0 rejected, -1 pending), createdOn, transactionKey (the transaction an approval assigned).
 * Answers add what is derived (carrierName/carrierNumber, numberOfBids, bidStatus, the keys the
 * parse helper requires as null). Other route classes can serve the same store through view(s, tx, req)
 * (registered with nulls on: StubServer.route(..., true)).
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.inList;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class TransactionRoutes {

    /** EnumShipmentStatus keys in the order a transaction goes through them. */
    static final List<String> STATUSES = Arrays.asList("ss10127", "ss20238", "ss30349", "ss40450", "ss50561",
            "ss60672", "ss70783", "ss80894", "ss90905", "ss11016", "ss12127");
    static final String NEW = "ss10127", ASSIGNED_TO_PARTNER = "ss20238", ASSIGNED_TO_CARRIER = "ss30349",
            ON_THE_WAY_TO_PICKUP = "ss40450", ARRIVED_AT_DROP_OFF = "ss80894", DELIVERED = "ss90905",
            CONTAINER_RETURNED = "ss11016", CANCELLED = "ss12127";
    static final String PICKUP = "at10284", DROP_OFF = "at20395", DOMESTIC = "tt30674", FULL_TRIP = "lg10396";
    static final List<String> TYPES = Arrays.asList("tt10452", "tt20563", "tt30674", "tt40785");
    static final int PENDING = -1, REJECTED = 0, APPROVED = 1;
    /** Keys the parse helper reads without checking they are there: sent as null when unset. */
    private static final String[] NULLABLE = {"documentsStatus", "shippingLine", "customsProcedure", "boslaAddress",
            "bookingNumber", "paymentStatus"};

    private final StubServer s;
    private int lastJob;

    private TransactionRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        TransactionRoutes r = new TransactionRoutes(s);
        // Every answer is sent with its null members: the parse helper requires some keys present.
        // Lists (GetTransactionsListController, codes 413-416, 425, 426): POST {Paging, filters}.
        s.route("POST", "/api/admin/GetTransactions", r::adminTransactions, true);
        s.route("POST", "/api/accountTransactions/GetTransactions", r::accountTransactions, true);
        s.route("POST", "/api/MarketPlace/GetMarketPlace", r::marketPlace, true);
        s.route("POST", "/api/Jobs/GetJobs", r::jobs, true);
        s.route("POST", "/api/Biding/GetPartnerTransactionBidsHistory", r::partnerBidsHistory, true);
        s.route("POST", "/api/Biding/GetTransactionBidsHistory", r::carrierBidsHistory, true);
        s.route("GET", "/api/transactions/GetCurrentTransactionsByAccountKey", r::current, true);     // 461
        s.route("POST", "/api/dashboard/GetPartnerDashboard", req -> r.dashboard(req, "Partner"), true); // 431
        s.route("POST", "/api/dashboard/GetCarrierDashboard", req -> r.dashboard(req, "Carrier"), true); // 432
        s.route("GET", "/api/Biding/GetPartnerJobBids", r::partnerJobBids, true);                     // 422
        s.route("GET", "/api/Biding/GetCarrierJobBids", r::carrierJobBids, true);                     // 423
        s.route("GET", "/api/Biding/GetTransactionBids", r::transactionBids, true);                   // 424
        s.route("POST", "/api/Biding/AddJobBids", r::addJobBids, true);                               // 421
        s.route("POST", "/api/Biding/ApproveBid", r::approveBid, true);                               // 441
        s.route("POST", "/api/transactions/AssignDriver", r::assignDriver, true);                     // 411, 427
        s.route("POST", "/api/transactions/NewBulkCreation", r::create, true);                        // 418
        s.route("POST", "/api/transactions/ReplicateTransaction", r::replicate, true);                // 462
        s.route("GET", "/api/transactions/SuggestCarriers", r::suggestCarriers, true);                // 412
        // 463-466 (CarrierInGeoFenceController), 467 (CarrierTransactionGeofenceController)
        s.route("POST", "/api/transactions/CarrierInGeoFence", req -> r.geofence(req, "in", true), true);
        s.route("POST", "/api/transactions/CarrierOutGeoFence", req -> r.geofence(req, "out", false), true);
        s.route("POST", "/api/transactions/CarrierInGeoFenceDropoff", req -> r.geofence(req, "dropOffIn", true), true);
        s.route("POST", "/api/transactions/CarrierOutGeoFenceDropoff", req -> r.geofence(req, "dropOffOut", false), true);
        s.route("POST", "/api/geofences/UpdateCarrierGeoFence", r::updateGeofence, true);
    }

    // ---- lists ----

    /** GO: the transactions of the shippers it manages; a shipper: its own entity's. */
    private JsonElement adminTransactions(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        Predicate<JsonObject> mine;
        if (isGo(caller)) {
            Set<String> shippers = goShippers(caller);
            mine = tx -> shippers.contains(lower(StubServer.text(tx, "shipperEntityKey")));
        } else if (hasRole(caller, StubServer.ROLE_SHIPPER)) {
            Set<String> entities = entities(caller);
            mine = tx -> entities.contains(lower(StubServer.text(tx, "shipperEntityKey")));
        } else {
            throw StubServer.fail(403, "not a GO or shipper account");
        }
        return page(req, select(req, mine), tx -> view(tx, req, null));
    }

    /** A carrier's (AccountKey) or a partner's (Partner) transactions. */
    private JsonElement accountTransactions(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String carrier = req.param("AccountKey");
        String partner = req.param("Partner");
        if (carrier == null && partner == null)
            throw StubServer.fail(400, "AccountKey or Partner is required");
        String account = carrier != null ? carrier : partner;
        if (!isGo(caller) && !account.equalsIgnoreCase(key(caller)))
            throw StubServer.fail(403, "not this account's transactions");
        Predicate<JsonObject> mine = carrier != null ? tx -> inList(tx.get("carriers"), carrier)
                : tx -> partner.equalsIgnoreCase(StubServer.text(tx, "partner"));
        // The past loads ask for one payment status at a time.
        String payment = req.param("PaymentStatus");
        Predicate<JsonObject> asked = payment == null ? mine
                : mine.and(tx -> payment.equalsIgnoreCase(StubServer.text(tx, "paymentStatus")));
        return page(req, select(req, asked), tx -> view(tx, req, null));
    }

    /** New transactions of the caller's country, open for bids; isRecommended keeps recommended ones. */
    private JsonElement marketPlace(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String country = StubServer.text(caller, "country");
        boolean recommended = "true".equalsIgnoreCase(req.param("isRecommended"));
        return page(req, select(req, tx -> NEW.equals(StubServer.text(tx, "status"))
                && (country == null || country.equalsIgnoreCase(StubServer.text(tx, "country")))
                && (!recommended || bool(tx, "isRecommended"))), tx -> view(tx, req, null));
    }

    /** GO: one item per job (its first transaction under the job's key) with the status counts. */
    private JsonElement jobs(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!isGo(caller))
            throw StubServer.fail(403, "not a GO account");
        Set<String> shippers = goShippers(caller);
        Map<String, List<JsonObject>> jobs = new LinkedHashMap<>();
        for (JsonObject tx : select(req, tx -> shippers.contains(lower(StubServer.text(tx, "shipperEntityKey")))))
            jobs.computeIfAbsent(StubServer.text(tx, "jobKey"), k -> new ArrayList<>()).add(tx);
        List<JsonObject> firsts = new ArrayList<>();
        for (List<JsonObject> job : jobs.values())
            firsts.add(job.get(job.size() - 1));
        return page(req, firsts, tx -> {
            List<JsonObject> job = jobTransactions(StubServer.text(tx, "jobKey"));
            JsonObject out = view(tx, req, null);
            out.addProperty("key", StubServer.text(tx, "jobKey"));
            String least = CANCELLED;
            int available = 0;
            for (JsonObject t : job) {
                String status = StubServer.text(t, "status");
                if (!CANCELLED.equals(status) && STATUSES.indexOf(status) < STATUSES.indexOf(least)) least = status;
                if (NEW.equals(status)) available++;
            }
            out.addProperty("status", least);
            out.addProperty("numberOfAvailableTransactions", available);
            counts(out, job);
            return out;
        });
    }

    /** The jobs a partner bid on, each as one transaction with the partner's bid status. */
    private JsonElement partnerBidsHistory(StubServer.Req req) {
        String partner = req.require("partnerKey");
        return bidsHistory(req, partner, bid -> partner.equalsIgnoreCase(StubServer.text(bid, "partner")));
    }

    /** The jobs the carriers (carrierKeys) were bid for, each with that bid's status. */
    private JsonElement carrierBidsHistory(StubServer.Req req) {
        Set<String> carriers = strings(req.field("carrierKeys"));
        if (carriers == null)
            throw StubServer.fail(400, "carrierKeys is required");
        return bidsHistory(req, carriers.size() == 1 ? carriers.iterator().next() : null,
                bid -> carriers.contains(lower(StubServer.text(bid, "carrier"))));
    }

    private JsonElement bidsHistory(StubServer.Req req, String account, Predicate<JsonObject> ofAccount) {
        JsonObject caller = s.auth(req);
        if (!isGo(caller) && (account == null || !account.equalsIgnoreCase(key(caller))))
            throw StubServer.fail(403, "not this account's bids");
        // the latest bid per job; an approved one stands for the transaction it got
        Map<String, JsonObject> byJob = new LinkedHashMap<>();
        for (JsonElement e : s.list("bids"))
            if (ofAccount.test(e.getAsJsonObject()))
                byJob.put(lower(StubServer.text(e.getAsJsonObject(), "jobKey")), e.getAsJsonObject());
        Map<String, JsonObject> bidOf = new LinkedHashMap<>();
        for (JsonObject bid : byJob.values()) {
            String txKey = StubServer.text(bid, "transactionKey");
            JsonObject tx = txKey != null ? s.find("transactions", "key", txKey) : null;
            if (tx == null) {
                List<JsonObject> job = jobTransactions(StubServer.text(bid, "jobKey"));
                tx = job.isEmpty() ? null : job.get(0);
            }
            if (tx != null) bidOf.put(StubServer.text(tx, "key"), bid);
        }
        List<JsonObject> items = select(req, tx -> bidOf.containsKey(StubServer.text(tx, "key")));
        return page(req, items, tx -> view(tx, req, bidOf.get(StubServer.text(tx, "key"))));
    }

    /** The signed-in carrier's transaction under way (else the next assigned one), or an empty body. */
    private JsonElement current(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject best = null;
        for (JsonElement e : s.list("transactions")) {
            JsonObject tx = e.getAsJsonObject();
            int status = STATUSES.indexOf(StubServer.text(tx, "status"));
            if (!inList(tx.get("carriers"), key(caller)) || status < STATUSES.indexOf(ASSIGNED_TO_CARRIER)
                    || status > STATUSES.indexOf(ARRIVED_AT_DROP_OFF))
                continue;
            if (best == null) {
                best = tx;
                continue;
            }
            int bestStatus = STATUSES.indexOf(StubServer.text(best, "status"));
            boolean underWay = status >= STATUSES.indexOf(ON_THE_WAY_TO_PICKUP);
            boolean bestUnderWay = bestStatus >= STATUSES.indexOf(ON_THE_WAY_TO_PICKUP);
            if (underWay != bestUnderWay ? underWay : pickupTime(tx).compareTo(pickupTime(best)) < 0)
                best = tx;
        }
        return best == null ? StubServer.EMPTY : view(best, req, null);
    }

    /** Counts of the partner's or carrier's transactions picked up from..to, by status. */
    private JsonElement dashboard(StubServer.Req req, String role) {
        JsonObject caller = s.auth(req);
        String account = req.require(role);
        if (!isGo(caller) && !account.equalsIgnoreCase(key(caller)))
            throw StubServer.fail(403, "not this account's dashboard");
        List<JsonObject> txs = select(req, role.equals("Partner")
                ? tx -> account.equalsIgnoreCase(StubServer.text(tx, "partner"))
                : tx -> inList(tx.get("carriers"), account));
        return counts(new JsonObject(), txs);
    }

    private static JsonObject counts(JsonObject out, List<JsonObject> txs) {
        int fresh = 0, inProgress = 0, completed = 0, cancelled = 0;
        for (JsonObject tx : txs) {
            String status = StubServer.text(tx, "status");
            int at = STATUSES.indexOf(status);
            if (CANCELLED.equals(status)) cancelled++;
            else if (DELIVERED.equals(status) || CONTAINER_RETURNED.equals(status)) completed++;
            else if (at >= STATUSES.indexOf(ON_THE_WAY_TO_PICKUP)) inProgress++;
            else fresh++;
        }
        out.addProperty("numberOfTransactions", txs.size());
        out.addProperty("numberOfNewTransactions", fresh);
        out.addProperty("numberOfInProgressTransactions", inProgress);
        out.addProperty("numberOfCompletedTransactions", completed);
        out.addProperty("numberOfCancelledTransactions", cancelled);
        return out;
    }

    // ---- bids ----

    /** The caller's bids on a job (GO: all): [{key, carrier, status, bid}]. */
    private JsonElement partnerJobBids(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonArray out = new JsonArray();
        for (JsonObject bid : jobBids(req.require("key")))
            if (isGo(caller) || key(caller).equalsIgnoreCase(StubServer.text(bid, "partner")))
                out.add(StubServer.obj("key", StubServer.text(bid, "key"), "carrier", StubServer.text(bid, "carrier"),
                        "status", bid.get("status").getAsInt(), "bid", bid.get("bid")));
        return out;
    }

    /** The carriers bid for on a job: the caller itself (a carrier), a partner's or (GO) all. */
    private JsonElement carrierJobBids(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonArray out = new JsonArray();
        for (JsonObject bid : jobBids(req.require("key")))
            if (isGo(caller) || key(caller).equalsIgnoreCase(StubServer.text(bid, "carrier"))
                    || key(caller).equalsIgnoreCase(StubServer.text(bid, "partner")))
                out.add(StubServer.obj("carrierKey", StubServer.text(bid, "carrier"), "status", bid.get("status").getAsInt()));
        return out;
    }

    /** The bids on a transaction's job: {txKey: [{key, partner, carrier (names), createdOn, status}]}. */
    private JsonElement transactionBids(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = transaction(req.require("transaction"));
        JsonArray bids = new JsonArray();
        for (JsonObject bid : jobBids(StubServer.text(tx, "jobKey"))) {
            if (!isGo(caller) && !key(caller).equalsIgnoreCase(StubServer.text(bid, "partner")))
                continue;
            JsonObject partner = s.find("accounts", "key", StubServer.text(bid, "partner"));
            JsonObject carrier = s.find("accounts", "key", StubServer.text(bid, "carrier"));
            bids.add(StubServer.obj("key", StubServer.text(bid, "key"),
                    "partner", partner == null ? "" : entityName(partner),
                    "carrier", carrier == null ? "" : StubServer.text(carrier, "fullName"),
                    "createdOn", StubServer.text(bid, "createdOn"), "status", bid.get("status").getAsInt(),
                    "bid", bid.get("bid")));
        }
        return StubServer.obj(StubServer.text(tx, "key"), bids);
    }

    /**
     * {jobKey, partner, carrierRequests[{carrierKey, leg, bid}], Location?}: a partner bids its
     * drivers, a carrier itself, on a job that still has a new transaction.
     */
    private JsonElement addJobBids(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String jobKey = req.require("jobKey");
        List<JsonObject> job = jobTransactions(jobKey);
        if (job.isEmpty())
            throw StubServer.fail(404, "no such job");
        if (job.stream().noneMatch(tx -> NEW.equals(StubServer.text(tx, "status"))))
            throw StubServer.fail(409, "job is not open for bids");
        String partner = null;
        if (hasRole(caller, StubServer.ROLE_PARTNER)) {
            partner = req.param("partner");
            if (partner == null) partner = key(caller);
            if (!partner.equalsIgnoreCase(key(caller)))
                throw StubServer.fail(403, "bids for another partner");
        } else if (!hasRole(caller, StubServer.ROLE_CARRIER)) {
            throw StubServer.fail(403, "only partners and carriers bid");
        }
        JsonElement requests = req.field("carrierRequests");
        if (requests == null || !requests.isJsonArray() || requests.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "carrierRequests is required");
        JsonArray created = new JsonArray();
        List<JsonObject> bids = new ArrayList<>();
        for (JsonElement e : requests.getAsJsonArray()) {
            JsonObject request = e.getAsJsonObject();
            JsonObject carrier = carrier(StubServer.text(request, "carrierKey"));
            if (partner == null ? !key(carrier).equals(key(caller)) : !partner.equalsIgnoreCase(StubServer.text(carrier, "partnerKey")))
                throw StubServer.fail(403, "carrier " + key(carrier) + " is not the bidder's");
            for (JsonObject bid : jobBids(jobKey))
                if (key(carrier).equalsIgnoreCase(StubServer.text(bid, "carrier")) && bid.get("status").getAsInt() == PENDING)
                    throw StubServer.fail(409, "carrier " + key(carrier) + " is already bid for this job");
            String leg = StubServer.text(request, "leg");
            double amount;
            try {
                amount = request.has("bid") && !request.get("bid").isJsonNull() ? request.get("bid").getAsDouble()
                        : job.get(0).get("price").getAsDouble();
            } catch (NumberFormatException ex) {
                throw StubServer.fail(400, "bid is not a number");
            }
            JsonObject bid = StubServer.obj("key", s.newKey("bids", "bid"), "jobKey", StubServer.text(job.get(0), "jobKey"),
                    "partner", partner, "carrier", key(carrier), "leg", leg == null ? FULL_TRIP : leg,
                    "bid", amount, "status", PENDING, "createdOn", now());
            JsonElement location = req.field("Location");
            if (location != null) bid.add("location", location.deepCopy());
            bids.add(bid);
        }
        for (JsonObject bid : bids) {
            s.list("bids").add(bid);
            created.add(bid.deepCopy());
        }
        return created;
    }

    /** {key}: GO approves a pending bid; a new transaction of the job goes to the bid's carrier. */
    private JsonElement approveBid(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!isGo(caller))
            throw StubServer.fail(403, "not a GO account");
        JsonObject bid = s.find("bids", "key", req.require("key"));
        if (bid == null)
            throw StubServer.fail(404, "no such bid");
        if (bid.get("status").getAsInt() != PENDING)
            throw StubServer.fail(409, "bid is not pending");
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject tx : jobTransactions(StubServer.text(bid, "jobKey")))
            if (NEW.equals(StubServer.text(tx, "status"))) open.add(tx);
        if (open.isEmpty())
            throw StubServer.fail(409, "job has no transaction left");
        JsonObject tx = open.get(0);
        tx.add("partner", bid.get("partner"));
        JsonArray carriers = new JsonArray();
        carriers.add(StubServer.text(bid, "carrier"));
        tx.add("carriers", carriers);
        tx.addProperty("status", ASSIGNED_TO_CARRIER);
        bid.addProperty("status", APPROVED);
        bid.addProperty("transactionKey", StubServer.text(tx, "key"));
        if (open.size() == 1)
            for (JsonObject other : jobBids(StubServer.text(bid, "jobKey")))
                if (other.get("status").getAsInt() == PENDING) other.addProperty("status", REJECTED);
        return StubServer.obj("key", StubServer.text(bid, "key"), "status", APPROVED, "transactionKey", StubServer.text(tx, "key"));
    }

    /**
     * {transactionKey, entities}: carriers on a transaction, or (a job's key) one each on the job's
     * transactions still without one. GO assigns any carrier; a partner its drivers, on its own.
     */
    private JsonElement assignDriver(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        boolean go = isGo(caller);
        if (!go && !hasRole(caller, StubServer.ROLE_PARTNER))
            throw StubServer.fail(403, "only GO and partners assign carriers");
        String key = req.require("transactionKey");
        Set<String> keys = strings(req.field("entities"));
        if (keys == null)
            throw StubServer.fail(400, "entities is required");
        List<JsonObject> carriers = new ArrayList<>();
        for (String k : keys) {
            JsonObject carrier = carrier(k);
            if (!go && !key(caller).equalsIgnoreCase(StubServer.text(carrier, "partnerKey")))
                throw StubServer.fail(403, "carrier " + k + " is not the partner's");
            carriers.add(carrier);
        }
        Predicate<JsonObject> assignable = tx -> {
            String status = StubServer.text(tx, "status");
            return (go || key(caller).equalsIgnoreCase(StubServer.text(tx, "partner")))
                    && (NEW.equals(status) || ASSIGNED_TO_PARTNER.equals(status) || ASSIGNED_TO_CARRIER.equals(status));
        };
        JsonArray assigned = new JsonArray();
        JsonObject tx = s.find("transactions", "key", key);
        if (tx != null) {
            if (!assignable.test(tx))
                throw StubServer.fail(go ? 409 : 403, "transaction cannot be assigned by this account now");
            assign(tx, carriers, go ? null : caller);
            assigned.add(StubServer.text(tx, "key"));
        } else {
            List<JsonObject> job = jobTransactions(key);
            if (job.isEmpty())
                throw StubServer.fail(404, "no such transaction or job");
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject t : job)
                if (assignable.test(t) && !ASSIGNED_TO_CARRIER.equals(StubServer.text(t, "status"))) open.add(t);
            if (open.size() < carriers.size())
                throw StubServer.fail(409, "job has " + open.size() + " transactions to assign");
            for (int i = 0; i < carriers.size(); i++) {
                assign(open.get(i), carriers.subList(i, i + 1), go ? null : caller);
                assigned.add(StubServer.text(open.get(i), "key"));
            }
        }
        return StubServer.obj("isAssigned", true, "transactions", assigned);
    }

    private static void assign(JsonObject tx, List<JsonObject> carriers, JsonObject partner) {
        JsonArray keys = new JsonArray();
        for (JsonObject carrier : carriers) keys.add(key(carrier));
        tx.add("carriers", keys);
        String partnerKey = partner != null ? key(partner) : StubServer.text(carriers.get(0), "partnerKey");
        if (partnerKey != null) tx.addProperty("partner", partnerKey);
        tx.addProperty("status", ASSIGNED_TO_CARRIER);
    }

    // ---- creation ----

    /** A list of {AccountKey, ShipperKey, Commodity, VehicleType, Type, Weight, NumberOfVehicles, Addresses…}. */
    private JsonElement create(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!req.body.isJsonArray() || req.body.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "a list of transactions is expected");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : req.body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject shipper = s.find("accounts", "key", text(item, "ShipperKey"));
            if (shipper == null || !hasRole(shipper, StubServer.ROLE_SHIPPER))
                throw StubServer.fail(400, "ShipperKey is no shipper");
            Set<String> entities = entities(shipper);
            if (!key(shipper).equals(key(caller)) && !(isGo(caller) && goShippers(caller).containsAll(entities)))
                throw StubServer.fail(403, "not this shipper's account");
            String commodity = lookup("commodityTypes", text(item, "Commodity"));
            String vehicleType = lookup("vehicleTypes", text(item, "VehicleType"));
            String type = text(item, "Type");
            if (!TYPES.contains(type))
                throw StubServer.fail(400, "Type is no transaction type");
            int vehicles = number(item, "NumberOfVehicles", 0).intValue();
            double weight = number(item, "Weight", 0).doubleValue();
            if (vehicles < 1 || weight <= 0)
                throw StubServer.fail(400, "NumberOfVehicles and Weight must be above 0");
            JsonArray addresses = new JsonArray();
            boolean pickup = false, dropOff = false;
            JsonElement given = field(item, "Addresses");
            for (JsonElement a : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
                JsonObject address = a.getAsJsonObject();
                JsonObject saved = s.find("addresses", "key", text(address, "addressKey"));
                if (saved == null || !key(shipper).equals(StubServer.text(saved, "accountKey")))
                    throw StubServer.fail(400, "address " + text(address, "addressKey") + " is not the shipper's");
                String addressType = text(address, "type");
                pickup |= PICKUP.equals(addressType);
                dropOff |= DROP_OFF.equals(addressType);
                if (!PICKUP.equals(addressType) && !DROP_OFF.equals(addressType) || date(text(address, "cutOff")) == null)
                    throw StubServer.fail(400, "each address needs a type and a cutOff date");
                addresses.add(location(saved, text(address, "cutOff"), number(address, "order", addresses.size() + 1).intValue(),
                        addressType, StubServer.text(shipper, "country")));
            }
            if (!pickup || !dropOff)
                throw StubServer.fail(400, "a pickup and a drop-off address are required");
            String entity = entities.iterator().next();
            JsonObject shipperEntity = s.find("shippers", "key", entity);
            JsonObject template = StubServer.obj("type", type, "country", StubServer.text(shipper, "country"),
                    "commodity", commodity, "vehicleType", vehicleType, "weight", weight, "price", 0, "bonus", 0,
                    "sellingPrice", 0, "carrierPricingUnit", "pu-trip", "containerType", "", "leg", FULL_TRIP,
                    "shipperKey", key(shipper), "shipperName", StubServer.text(shipper, "fullName"),
                    "shipperEntityKey", entity,
                    "shipperEntityName", shipperEntity != null ? StubServer.text(shipperEntity, "name") : entityName(shipper),
                    "paymentMethod", text(item, "PaymentMethod"), "addresses", addresses);
            template.add("tags", keysOf(field(item, "Tags")));
            template.add("vehicleAccessories", keysOf(field(item, "VehicleAccessories")));
            made.addAll(newJob(template, vehicles));
        }
        JsonArray out = new JsonArray();
        for (JsonObject tx : made) {
            s.list("transactions").add(tx);
            out.add(view(tx, req, null));
        }
        return out;
    }

    /** {TransactionKey, Notes, Pickup, DropOff, NumberOfVehicles}: a new job of copies with new dates. */
    private JsonElement replicate(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = transaction(req.require("TransactionKey"));
        boolean shipper = hasRole(caller, StubServer.ROLE_SHIPPER)
                && entities(caller).contains(lower(StubServer.text(tx, "shipperEntityKey")));
        if (!shipper && !(isGo(caller) && goShippers(caller).contains(lower(StubServer.text(tx, "shipperEntityKey")))))
            throw StubServer.fail(403, "not this account's transaction");
        String pickup = req.param("Pickup"), dropOff = req.param("DropOff");
        Date from = date(pickup), to = date(dropOff);
        if (from == null || to == null)
            throw StubServer.fail(400, "Pickup and DropOff dates are required");
        if (!to.after(from))
            throw StubServer.fail(400, "DropOff must be after Pickup");
        int vehicles = number(req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject(), "NumberOfVehicles", 1).intValue();
        if (vehicles < 1)
            throw StubServer.fail(400, "NumberOfVehicles must be above 0");
        JsonObject template = tx.deepCopy();
        for (String k : new String[]{"partner", "paymentStatus", "documentsStatus", "isGeoFenced", "geofenceEvents",
                "driverRating", "driverRatingComment", "containerId"})
            template.remove(k);
        template.addProperty("notes", req.param("Notes") == null ? "" : req.param("Notes"));
        template.addProperty("replicatedFrom", StubServer.text(tx, "key"));
        for (JsonElement a : template.getAsJsonArray("addresses")) {
            JsonObject address = a.getAsJsonObject();
            address.addProperty("cutOff", PICKUP.equals(StubServer.text(address, "type")) ? pickup : dropOff);
        }
        JsonArray out = new JsonArray();
        for (JsonObject copy : newJob(template, vehicles)) {
            s.list("transactions").add(copy);
            out.add(view(copy, req, null));
        }
        return out;
    }

    /** Copies of the template under a new job: new keys and ids, status new, no carriers yet. */
    private List<JsonObject> newJob(JsonObject template, int vehicles) {
        if (lastJob == 0)
            for (JsonElement e : s.list("transactions")) {
                String job = StubServer.text(e.getAsJsonObject(), "jobKey");
                if (job != null && job.matches("job[0-9]{1,9}")) lastJob = Math.max(lastJob, Integer.parseInt(job.substring(3)));
            }
        String jobKey = "job" + (++lastJob);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < vehicles; i++) {
            JsonObject tx = template.deepCopy();
            String key = s.newKey("transactions", "trx");
            tx.addProperty("key", key);
            tx.addProperty("id", key.substring(3));
            tx.addProperty("jobKey", jobKey);
            tx.addProperty("status", NEW);
            tx.add("carriers", new JsonArray());
            tx.addProperty("createdOn", now());
            out.add(tx);
        }
        return out;
    }

    // ---- carriers and geofences ----

    /** ?transactionKey: active carriers of the transaction's country and vehicle type not on it yet. */
    private JsonElement suggestCarriers(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = transaction(req.require("transactionKey"));
        boolean go = isGo(caller);
        if (!go && !(hasRole(caller, StubServer.ROLE_PARTNER) && (NEW.equals(StubServer.text(tx, "status"))
                || key(caller).equalsIgnoreCase(StubServer.text(tx, "partner")))))
            throw StubServer.fail(403, "not this account's transaction");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!hasRole(account, StubServer.ROLE_CARRIER) || "4".equals(StubServer.text(account, "state"))
                    || inList(tx.get("carriers"), key(account))
                    || !String.valueOf(StubServer.text(tx, "country")).equalsIgnoreCase(StubServer.text(account, "country"))
                    || !String.valueOf(StubServer.text(tx, "vehicleType")).equalsIgnoreCase(StubServer.text(account, "vehicleType"))
                    || !go && !key(caller).equalsIgnoreCase(StubServer.text(account, "partnerKey")))
                continue;
            out.add(StubServer.obj("key", key(account), "name", StubServer.text(account, "fullName"),
                    "mobile", StubServer.text(account, "mobileNumber"), "vehicleType", StubServer.text(account, "vehicleType")));
        }
        return out;
    }

    /** {TransactionKey, AccountKey}: the carrier on the transaction entered or left a geofence. */
    private JsonElement geofence(StubServer.Req req, String type, boolean inside) {
        JsonObject caller = s.auth(req);
        JsonObject tx = transaction(req.require("TransactionKey"));
        String carrier = req.require("AccountKey");
        if (!isGo(caller) && !carrier.equalsIgnoreCase(key(caller)))
            throw StubServer.fail(403, "not this carrier's geofence");
        if (!inList(tx.get("carriers"), carrier))
            throw StubServer.fail(409, "carrier is not on this transaction");
        record(tx, StubServer.obj("type", type, "accountKey", carrier, "on", now()));
        tx.addProperty("isGeoFenced", inside);
        return StubServer.obj("isUpdated", true, "isGeoFenced", inside);
    }

    /** {CarrierKey, TransactionKey, Type, ExtraInfo, Location?}: the geofence the carrier is set in. */
    private JsonElement updateGeofence(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = transaction(req.require("TransactionKey"));
        String carrier = req.require("CarrierKey");
        if (!isGo(caller) && !carrier.equalsIgnoreCase(key(caller)))
            throw StubServer.fail(403, "not this carrier's geofence");
        if (!inList(tx.get("carriers"), carrier))
            throw StubServer.fail(409, "carrier is not on this transaction");
        JsonObject event = StubServer.obj("type", req.require("Type"), "extraInfo", req.param("ExtraInfo"),
                "accountKey", carrier, "on", now());
        JsonElement location = req.field("Location");
        if (location != null && location.isJsonObject()) {
            event.add("latitude", location.getAsJsonObject().get("Latitude"));
            event.add("longitude", location.getAsJsonObject().get("Longitude"));
        }
        record(tx, event);
        return StubServer.obj("isUpdated", true);
    }

    private static void record(JsonObject tx, JsonObject event) {
        if (!tx.has("geofenceEvents")) tx.add("geofenceEvents", new JsonArray());
        tx.getAsJsonArray("geofenceEvents").add(event);
    }

    // ---- the client's view of a transaction ----

    /** For other route classes (details, GO lists): a stored transaction as the client reads it. */
    static JsonObject view(StubServer s, JsonObject tx, StubServer.Req req) {
        return new TransactionRoutes(s).view(tx, req, null);
    }

    /**
     * A stored transaction as the parse helper reads it: required keys present, the carrier's
     * name and number, the number of pending bids, and bidStatus when a bid is given.
     */
    JsonObject view(JsonObject tx, StubServer.Req req, JsonObject bid) {
        JsonObject out = StubServer.localize(tx, req.lang()).getAsJsonObject();
        for (String k : NULLABLE)
            if (!out.has(k)) out.add(k, JsonNull.INSTANCE);
        if (!out.has("containerType") || out.get("containerType").isJsonNull()) out.addProperty("containerType", "");
        if (!out.has("carriers")) out.add("carriers", new JsonArray());
        JsonArray carriers = out.getAsJsonArray("carriers");
        JsonObject carrier = carriers.size() == 0 ? null : s.find("accounts", "key", carriers.get(0).getAsString());
        if (carrier != null) {
            out.addProperty("carrierName", StubServer.text(carrier, "fullName"));
            out.addProperty("carrierNumber", StubServer.text(carrier, "mobileNumber"));
            out.addProperty("vehiclePlate", StubServer.text(carrier, "plateNumber"));
        }
        int pending = 0;
        for (JsonObject b : jobBids(StubServer.text(tx, "jobKey")))
            if (b.get("status").getAsInt() == PENDING) pending++;
        out.addProperty("numberOfBids", pending);
        if (bid != null) out.addProperty("bidStatus", bid.get("status").getAsInt());
        return out;
    }

    /** The transactions that pass the caller's scope and the request's filters, newest first. */
    private List<JsonObject> select(StubServer.Req req, Predicate<JsonObject> scope) {
        Set<String> ids = null;
        String id = req.param("Id");
        Set<String> vehicleTypes = strings(req.field("VehicleTypes")), commodities = strings(req.field("Commodities")),
                statuses = strings(req.field("Statuses")), shippers = strings(req.field("ShipperEntities")),
                jobs = strings(req.field("JobKeys")), types = strings(req.field("types")),
                partners = strings(req.field("Partners")), carriers = strings(req.field("Carriers")),
                bookings = strings(req.field("BookingNumbers"));
        String plate = req.param("VehiclePlate"), containerId = req.param("ContainerId");
        String containerized = req.param("IsContainerized");
        String from = day(req.param("from")), to = day(req.param("to"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("transactions")) {
            JsonObject tx = e.getAsJsonObject();
            if (!scope.test(tx)
                    || id != null && !lower(StubServer.text(tx, "id")).contains(lower(id)) && !id.equalsIgnoreCase(StubServer.text(tx, "key"))
                    || !in(vehicleTypes, StubServer.text(tx, "vehicleType")) || !in(commodities, StubServer.text(tx, "commodity"))
                    || !in(statuses, StubServer.text(tx, "status")) || !in(shippers, StubServer.text(tx, "shipperEntityKey"))
                    || !in(jobs, StubServer.text(tx, "jobKey")) || !in(types, StubServer.text(tx, "type"))
                    || !in(partners, StubServer.text(tx, "partner")) || !in(bookings, StubServer.text(tx, "bookingNumber"))
                    || carriers != null && !anyIn(carriers, tx.get("carriers"))
                    || containerId != null && !containerId.equalsIgnoreCase(StubServer.text(tx, "containerId"))
                    || containerized != null && DOMESTIC.equals(StubServer.text(tx, "type"))
                    && Boolean.parseBoolean(containerized) == String.valueOf(StubServer.text(tx, "containerType")).isEmpty()
                    || plate != null && !lower(plate(tx)).contains(lower(plate))
                    || from != null && day(pickupTime(tx)).compareTo(from) < 0
                    || to != null && day(pickupTime(tx)).compareTo(to) > 0)
                continue;
            out.add(tx);
        }
        out.sort(Comparator.comparing((JsonObject tx) -> String.valueOf(StubServer.text(tx, "createdOn")))
                .thenComparing(tx -> String.valueOf(StubServer.text(tx, "key"))).reversed());
        return out;
    }

    /** The page the request's Paging{pageNumber (from 1), pageSize} asks for. */
    private static JsonArray page(StubServer.Req req, List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonElement paging = req.field("Paging");
        JsonObject p = paging != null && paging.isJsonObject() ? paging.getAsJsonObject() : new JsonObject();
        int number = number(p, "pageNumber", 1).intValue(), size = number(p, "pageSize", 20).intValue();
        if (number < 1 || size < 1)
            throw StubServer.fail(400, "pageNumber and pageSize must be above 0");
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), (long) number * size); i++)
            out.add(view.apply(items.get(i)));
        return out;
    }

    // ---- store helpers ----

    private JsonObject transaction(String key) {
        JsonObject tx = s.find("transactions", "key", key);
        if (tx == null)
            throw StubServer.fail(404, "no such transaction");
        return tx;
    }

    private List<JsonObject> jobTransactions(String jobKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("transactions"))
            if (jobKey != null && jobKey.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "jobKey")))
                out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing(tx -> StubServer.text(tx, "key")));
        return out;
    }

    private List<JsonObject> jobBids(String jobKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bids"))
            if (jobKey != null && jobKey.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "jobKey")))
                out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject carrier(String key) {
        JsonObject carrier = s.find("accounts", "key", key);
        if (carrier == null || !hasRole(carrier, StubServer.ROLE_CARRIER))
            throw StubServer.fail(404, "no such carrier: " + key);
        return carrier;
    }

    /** The key of a lookup item (commodityTypes, vehicleTypes…), 400 when unknown. */
    private String lookup(String list, String key) {
        JsonObject item = s.find(list, "key", key);
        if (item == null)
            throw StubServer.fail(400, "unknown " + list + " key " + key);
        return StubServer.text(item, "key");
    }

    /** A transaction address from an account address ({name, details, city, area, geo}). */
    private static JsonObject location(JsonObject saved, String cutOff, int order, String type, String country) {
        JsonObject geo = saved.getAsJsonObject("geo");
        return StubServer.obj("key", StubServer.text(saved, "key"), "name", StubServer.text(saved, "name"),
                "cutOff", cutOff, "order", order, "type", type,
                "latitude", geo == null ? null : geo.get("latitude"), "longitude", geo == null ? null : geo.get("longitude"),
                "city", StubServer.text(saved, "city"), "area", StubServer.text(saved, "area"), "country", country);
    }

    private String plate(JsonObject tx) {
        JsonElement carriers = tx.get("carriers");
        if (carriers == null || !carriers.isJsonArray() || carriers.getAsJsonArray().size() == 0) return "";
        JsonObject carrier = s.find("accounts", "key", carriers.getAsJsonArray().get(0).getAsString());
        return carrier == null ? "" : String.valueOf(StubServer.text(carrier, "plateNumber"));
    }

    /** The cutOff of the first pickup address ("" when none). */
    private static String pickupTime(JsonObject tx) {
        JsonElement addresses = tx.get("addresses");
        if (addresses != null && addresses.isJsonArray())
            for (JsonElement a : addresses.getAsJsonArray())
                if (PICKUP.equals(StubServer.text(a.getAsJsonObject(), "type")))
                    return String.valueOf(StubServer.text(a.getAsJsonObject(), "cutOff"));
        return "";
    }

    // ---- accounts ----




    /** The entity keys of an account's roles (a shipper's company, a partner's fleet). */
    private static Set<String> entities(JsonObject account) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (JsonElement r : account.getAsJsonArray("roles"))
            out.add(lower(StubServer.text(r.getAsJsonObject(), "entityKey")));
        return out;
    }

    private static String entityName(JsonObject account) {
        return StubServer.text(account.getAsJsonArray("roles").get(0).getAsJsonObject(), "entityName");
    }

    /** The shipper entities a GO account manages (shippers' goAccounts). */
    private Set<String> goShippers(JsonObject account) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : s.list("shippers"))
            if (inList(e.getAsJsonObject().get("goAccounts"), key(account)))
                out.add(lower(StubServer.text(e.getAsJsonObject(), "key")));
        return out;
    }

    // ---- JSON and text helpers ----

    /** A JSON list of texts as a lower-case set; null when absent or empty (no filter). */
    private static Set<String> strings(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return null;
        Set<String> out = new HashSet<>();
        for (JsonElement item : e.getAsJsonArray())
            if (!item.isJsonNull()) out.add(lower(item.getAsString()));
        return out;
    }

    private static boolean in(Set<String> set, String value) {
        return set == null || set.contains(lower(value));
    }

    private static boolean anyIn(Set<String> set, JsonElement list) {
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray())
                if (set.contains(lower(e.getAsString()))) return true;
        return false;
    }


    private static JsonArray keysOf(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray())
                if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    /** A field of an object by name in any case (the client sends "Addresses", "addressKey"...). */
    private static JsonElement field(JsonObject o, String name) {
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty() ? null : e.getAsString().trim();
    }

    private static Number number(JsonObject o, String name, Number fallback) {
        JsonElement e = field(o, name);
        if (e == null) return fallback;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw StubServer.fail(400, name + " is not a number");
        }
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() && o.get(name).getAsBoolean();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    /** The day (yyyy-MM-dd) of a date or timestamp text, or null. */
    private static String day(String date) {
        return date == null || date.length() < 10 ? null : date.substring(0, 10);
    }

    /** A server timestamp (yyyy-MM-dd'T'HH:mm:ss, anything after ignored), or null. */
    private static Date date(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
