/*
 * Stands in for what the GO app's own screens call beyond the shared modules' services: the deposit
 * categories its login keeps for the deposit requests (ViewModelDeposits: static FinancialsCategory,
 * code 3014, a JSON array of {key, name} with name in the x-sft-culture language).
 *
 * Seed list "financialsCategories": key, name per language. Seed lists "goAppAccounts" (a GO
 * operations user, Sherif Mostafa, whose shipper Delta Textiles has more jobs than one page of the
 * jobs list, and a GO account manager, Dina Fathy, who handles no shipper yet), "goAppShippers" and
 * "goAppTransactions" (in the forms of "accounts", "shippers" and "transactions") join those lists
 * at start.
 */
package com.evdezo.stubserver;

import com.google.gson.JsonElement;

final class GoAppRoutes {

    private GoAppRoutes() {
    }

    static void register(StubServer s) {
        join(s, "goAppAccounts", "accounts");
        join(s, "goAppShippers", "shippers");
        join(s, "goAppTransactions", "transactions");
        s.route("GET", "/api/FinancialsCategory", req -> StubServer.localize(s.list("financialsCategories"), req.lang()));
    }

    /** Adds the items of a seed list to a store list, once. */
    private static void join(StubServer s, String from, String to) {
        for (JsonElement e : s.list(from))
            if (s.find(to, "key", StubServer.text(e.getAsJsonObject(), "key")) == null)
                s.list(to).add(e.getAsJsonObject().deepCopy());
    }
}
