/*
 * Stands in for the financials service as the wallet (com.evdezo.wallet) calls it: a carrier's or
 * a partner's paid loads between two dates (Financials/GetCarrierPaymentHistory 480,
 * GetPartnerPaymentHistory 481) and a load's full financial breakdown
 * (Financials/GetTransactionFinancialBreakdown 417, where no other area serves it).
 *
 * Seed list "walletPayments": transactionKey (a load of the "transactions" store), carrier,
 * partner, paidOn ("yyyy-MM-dd"), amount. Seed list "financialBreakdowns": transactionKey, price,
 * deposits, remaining, events [{amount, reducer (1 addition, 2 deduction), category {key,
 * englishName, arabicName, urduName}}].
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.inList;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes payment-history and breakdown requests to the seed lists, after checking that the caller
 * owns the account or load or passes isGo. Both history routes share one method, parameterized by
 * the request's key field and the payment's payee member. Dates pass through day, so that
 * "yyyy-MM-dd" strings sort and compare in date order. The reverse-ordered TreeMap lists the
 * newest paying day first. breakdown returns a deep copy, so removing transactionKey never alters
 * the seed record.
 */
final class WalletRoutes {

    private final StubServer s;

    private WalletRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        CarrierListRoutes.joinSeed(s);
        WalletRoutes r = new WalletRoutes(s);
        // The loads are sent in the "transactions" store's view, whose null members the parse helper needs.
        s.route("POST", "/api/Financials/GetCarrierPaymentHistory", req -> r.history(req, "CarrierKey", "carrier"), true);
        s.route("POST", "/api/Financials/GetPartnerPaymentHistory", req -> r.history(req, "PartnerKey", "partner"), true);
        if (!s.routed("/api/Financials/GetTransactionFinancialBreakdown"))
            s.route("GET", "/api/Financials/GetTransactionFinancialBreakdown", r::breakdown);
    }

    // ---- payments ----

    /**
     * The payments made to the account (CarrierKey or PartnerKey, the caller's own) from StartDate
     * to EndDate, both days included: the total, and per paying day its loads, count and total.
     */
    private JsonElement history(StubServer.Req req, String keyField, String payee) {
        JsonObject caller = s.auth(req);
        String account = req.require(keyField);
        if (!account.equalsIgnoreCase(key(caller)) && !isGo(caller))
            throw StubServer.fail(403, "not this account's payments");
        String from = day(req.require("StartDate")), to = day(req.require("EndDate"));
        if (from.compareTo(to) > 0)
            throw StubServer.fail(400, "StartDate is after EndDate");
        Map<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        long total = 0;
        for (JsonElement e : s.list("walletPayments")) {
            JsonObject p = e.getAsJsonObject();
            String paidOn = StubServer.text(p, "paidOn");
            if (!account.equalsIgnoreCase(StubServer.text(p, payee)) || paidOn.compareTo(from) < 0 || paidOn.compareTo(to) > 0)
                continue;
            days.computeIfAbsent(paidOn, k -> new ArrayList<>()).add(p);
            total += p.get("amount").getAsLong();
        }
        JsonObject summary = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            JsonArray loads = new JsonArray();
            long dayTotal = 0;
            for (JsonObject p : d.getValue()) {
                JsonObject tx = s.find("transactions", "key", StubServer.text(p, "transactionKey"));
                if (tx != null)
                    loads.add(TransactionRoutes.view(s, tx, req));
                dayTotal += p.get("amount").getAsLong();
            }
            summary.add(d.getKey() + "T00:00:00", StubServer.obj("transactions", loads, "count", loads.size(),
                    "totalAmount", String.valueOf(dayTotal)));
        }
        return StubServer.obj("totalCarrierEarnings", String.valueOf(total), "paidToCarrierOnSummary", summary);
    }

    /** A load's financial breakdown, for an account the load belongs to. */
    private JsonElement breakdown(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String key = req.require("transactionKey");
        JsonObject tx = s.find("transactions", "key", key);
        JsonObject b = s.find("financialBreakdowns", "transactionKey", key);
        if (tx == null || b == null)
            throw StubServer.fail(404, "no breakdown for this transaction");
        if (!belongs(tx, key(caller)) && !isGo(caller))
            throw StubServer.fail(403, "not this account's load");
        JsonObject out = b.deepCopy();
        out.remove("transactionKey");
        return out;
    }

    // ---- helpers ----

    private static boolean belongs(JsonObject tx, String account) {
        return account.equalsIgnoreCase(StubServer.text(tx, "partner")) || inList(tx.get("carriers"), account);
    }


    /** "yyyy-MM-dd" of a request date ("2024-06-01T00:00:00" or "2024-06-01"); 400 otherwise. */
    static String day(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            return f.format(f.parse(date.length() >= 10 ? date.substring(0, 10) : date));
        } catch (ParseException e) {
            throw StubServer.fail(400, "not a date: " + date);
        }
    }
}
