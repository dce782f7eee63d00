/*
 * Stands in for the loans service (TCashAPI of com.evdezo.tcash): the borrowers' loans
 * (Loans/GetLoans {BorrowerKeys}) and a loan's figures within a date window
 * (Loans/GetLoanDetails [{LoanKey, StartDate, EndDate}]).
 *
 * Seed list "loans": key, number, borrowerKey, lenderKey, lenderReferenceKey, type (EnumLoanType
 * key), status (EnumLoanStatus key), amount, period (months), startDate, endDate, dateDisbursed,
 * targetedLoadsPerMonth, and installments [{key, referenceKey (the load that paid it), referenceId
 * (its number), completionDate, amount}]. What is paid and remaining is worked out from the
 * installments; within a window, the month's installment is amount / period, the targeted loads
 * are targetedLoadsPerMonth, and racePace is fulfilled / targeted loads.
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

final class LoanRoutes {

    private final StubServer s;

    private LoanRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        LoanRoutes r = new LoanRoutes(s);
        s.route("POST", "/api/Loans/GetLoans", r::loans);
        s.route("POST", "/api/Loans/GetLoanDetails", r::details);
    }

    /** The loans of BorrowerKeys: the caller, or drivers of the caller's fleet. */
    private JsonElement loans(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        Set<String> borrowers = CarrierListRoutes.strings(req.field("BorrowerKeys"));
        if (borrowers.isEmpty())
            throw StubServer.fail(400, "BorrowerKeys is required");
        for (String b : borrowers)
            allowed(caller, b);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("loans")) {
            JsonObject loan = e.getAsJsonObject();
            if (borrowers.contains(CarrierListRoutes.lower(StubServer.text(loan, "borrowerKey"))))
                out.add(loanView(loan));
        }
        return out;
    }

    /** For each {LoanKey, StartDate, EndDate}: the loan with its figures within that window. */
    private JsonElement details(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!req.body.isJsonArray())
            throw StubServer.fail(400, "a list of {LoanKey, StartDate, EndDate} is required");
        JsonArray out = new JsonArray();
        for (JsonElement e : req.body.getAsJsonArray()) {
            JsonObject ask = e.getAsJsonObject();
            JsonObject loan = s.find("loans", "key", StubServer.text(ask, "LoanKey"));
            if (loan == null)
                throw StubServer.fail(404, "no such loan");
            allowed(caller, StubServer.text(loan, "borrowerKey"));
            String start = StubServer.text(ask, "StartDate"), end = StubServer.text(ask, "EndDate");
            if (start == null || end == null || start.isEmpty() || end.isEmpty())
                throw StubServer.fail(400, "StartDate and EndDate are required");
            WalletRoutes.day(start);
            WalletRoutes.day(end);
            JsonObject view = loanView(loan);
            JsonArray inRange = new JsonArray();
            double paidInRange = 0;
            for (JsonElement i : loan.getAsJsonArray("installments")) {
                String on = StubServer.text(i.getAsJsonObject(), "completionDate");
                if (on.compareTo(start) >= 0 && on.compareTo(end) < 0) {
                    inRange.add(i.deepCopy());
                    paidInRange += i.getAsJsonObject().get("amount").getAsDouble();
                }
            }
            double monthly = loan.get("amount").getAsDouble() / loan.get("period").getAsInt();
            int targeted = loan.get("targetedLoadsPerMonth").getAsInt(), fulfilled = inRange.size();
            view.add("installments", inRange);
            view.addProperty("monthlyInstallmentVal", monthly);
            view.addProperty("paidInstallmentsInRange", Math.min(paidInRange, monthly));
            view.addProperty("remainingInstallmentsInRange", Math.max(0, monthly - paidInRange));
            view.addProperty("targetedLoadsInRange", targeted);
            view.addProperty("fulfilledLoadsInRange", fulfilled);
            view.addProperty("remainingLoadsInRange", Math.max(0, targeted - fulfilled));
            view.addProperty("racePace", targeted == 0 ? 1.0 : (double) fulfilled / targeted);
            out.add(view);
        }
        return out;
    }

    /** A loan as LoanModel reads it, with paidToDate and remainingAmount from all its installments. */
    private static JsonObject loanView(JsonObject loan) {
        JsonObject out = loan.deepCopy();
        out.remove("targetedLoadsPerMonth");
        double paid = 0;
        for (JsonElement i : loan.getAsJsonArray("installments"))
            paid += i.getAsJsonObject().get("amount").getAsDouble();
        out.addProperty("paidToDate", paid);
        out.addProperty("remainingAmount", Math.max(0, loan.get("amount").getAsDouble() - paid));
        return out;
    }

    private void allowed(JsonObject caller, String borrower) {
        if (borrower.equalsIgnoreCase(key(caller)) || isGo(caller))
            return;
        JsonObject account = s.find("accounts", "key", borrower);
        if (account == null || !key(caller).equalsIgnoreCase(StubServer.text(account, "partnerKey")))
            throw StubServer.fail(403, "not this account's loans");
    }
}
