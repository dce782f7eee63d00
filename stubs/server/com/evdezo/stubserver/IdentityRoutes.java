/*
 * Stands in for the backend's accounts service (BASE_ACCOUNTS, ConstantServiceURLsIdentityModule):
 * login/logout, password reset and change, OTP, mobile-number check, carrier sign-up, partner
 * add/delete carrier, terms, GO shipper entities, account addresses, shipper commodities.
 * Accounts live in the seed's "accounts" list; sign-ups and deletions change it in memory.
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.containsKey;
import static com.evdezo.stubserver.StubServer.containsText;
import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class IdentityRoutes {

    /** A code texted to a number: an OTP or a password-reset token. */
    private static final class Code {
        final String code;
        final long issuedAt = System.currentTimeMillis();
        int trials;
        boolean validated;

        Code(String code) {
            this.code = code;
        }
    }

    private final StubServer s;
    private final Map<String, Code> otps = new HashMap<>();
    private final Map<String, Code> resets = new HashMap<>();

    private IdentityRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        IdentityRoutes r = new IdentityRoutes(s);
        // Routes marked "*" have no client code in the tree: any method, parameters from the JSON
        // body or the query.
        s.route("*", "/api/accounts/login", r::login);
        s.route("*", "/api/accounts/logout", r::logout);
        s.route("*", "/api/accounts/forgetPassword", r::forgetPassword);
        s.route("*", "/api/accounts/validateToken", r::validateToken);
        s.route("*", "/api/accounts/changePassword", r::changePassword);
        s.route("*", "/api/accounts/ValidateMobileNumber", r::validateMobileNumber);
        s.route("GET", "/api/accounts/GenerateOtp", r::generateOtp);
        s.route("GET", "/api/accounts/ValidateOtp", r::validateOtp);
        s.route("POST", "/api/terms/AddAccountTerm", r::addAccountTerm);
        s.route("POST", "/api/driver/Signup", r::signUp);
        s.route("POST", "/api/partner/addUser", r::addUser);
        s.route("*", "/api/partner/DeleteDriver", r::deleteDriver);
        s.route("GET", "/api/shipper/GetGOSEntities", r::gosEntities);
        s.route("*", "/api/accounts/GetAccountAddresses", r::accountAddresses);
        s.route("*", "/api/shipper/GetShipperCommodities", r::shipperCommodities);
    }

    // ---- sessions ----

    private JsonElement login(StubServer.Req req) {
        String mobile = req.require("mobileNumber", "mobile", "userName");
        String password = req.require("password");
        JsonObject account = byMobile(mobile);
        if (account == null || !password.equals(StubServer.text(account, "password")))
            throw StubServer.fail(401, "wrong mobile number or password");
        // the device the account's pushes go to (the app's FCM token), kept on the account
        if (req.param("deviceToken") != null)
            account.addProperty("deviceToken", req.param("deviceToken"));
        return loginResponse(account, s.newSession(key(account), req.param("deviceToken")));
    }

    private JsonElement logout(StubServer.Req req) {
        s.auth(req);
        s.sessions.remove(s.tokenOf(req));
        return StubServer.obj("isLoggedOut", true);
    }

    /** The login reply (LoginParseHelper, AccountStatesParseHelper); sign-up returns the same. */
    private JsonObject loginResponse(JsonObject account, String token) {
        return StubServer.obj(
                "token", token,
                "secret", s.sessions.get(token).secret,
                "accountKey", key(account),
                "fullName", StubServer.text(account, "fullName"),
                "mobileNumber", StubServer.text(account, "mobileNumber"),
                "country", StubServer.text(account, "country"),
                "state", account.get("state").getAsInt(),
                "isTermUpdated", account.has("termsAgreed") && account.get("termsAgreed").getAsBoolean(),
                "roles", account.get("roles").deepCopy());
    }

    // ---- passwords ----

    private JsonElement forgetPassword(StubServer.Req req) {
        JsonObject account = byMobileOrKey(req.require("userName", "mobileNumber"));
        if (account == null)
            throw StubServer.fail(404, "no such account");
        String mobile = StubServer.digits(StubServer.text(account, "mobileNumber"));
        Code code = new Code(StubServer.randomDigits(6));
        resets.put(mobile, code);
        s.sms(mobile, code.code);
        return StubServer.obj("isSent", true);
    }

    /** A valid reset token signs the user in, so the new password can be set with changePassword. */
    private JsonElement validateToken(StubServer.Req req) {
        JsonObject account = byMobileOrKey(req.require("userName", "mobileNumber"));
        if (account == null)
            throw StubServer.fail(404, "no such account");
        String token = req.require("token", "code");
        Code code = resets.get(StubServer.digits(StubServer.text(account, "mobileNumber")));
        if (code == null || expired(code) || !code.code.equals(token))
            throw StubServer.fail(401, "invalid or expired token");
        code.validated = true;
        return loginResponse(account, s.newSession(key(account), null));
    }

    /** oldPassword is the current password, or the reset token just validated. */
    private JsonElement changePassword(StubServer.Req req) {
        JsonObject account = s.auth(req);
        String oldPassword = req.require("oldPassword");
        String newPassword = req.require("newPassword");
        if (!validPassword(newPassword))
            throw StubServer.fail(400, "newPassword must be 6 to 30 characters");
        String mobile = StubServer.digits(StubServer.text(account, "mobileNumber"));
        Code reset = resets.get(mobile);
        boolean byReset = reset != null && reset.validated && !expired(reset) && reset.code.equals(oldPassword);
        if (!byReset && !oldPassword.equals(StubServer.text(account, "password")))
            throw StubServer.fail(400, "wrong old password");
        account.addProperty("password", newPassword);
        resets.remove(mobile);
        return StubServer.obj("isUpdated", true);
    }

    // ---- mobile number and OTP ----

    /** 200 when the number is free, 409 when an account has it (FragmentCarrierInfo). */
    private JsonElement validateMobileNumber(StubServer.Req req) {
        String mobile = req.require("mobileNumber", "mobile");
        checkMobile(mobile, country(req));
        if (byMobile(mobile) != null)
            throw StubServer.fail(409, "mobile number already registered");
        return StubServer.obj("mobileNumber", mobile, "isAvailable", true);
    }

    /** GenerateOTPParseHelper reads numberOfTrails (trials left), canRequestAfter (s), isGenerated. */
    private JsonElement generateOtp(StubServer.Req req) {
        String mobile = req.require("mobileNumber");
        checkMobile(mobile, req.country());
        int maxTrials = setting("maxTrials", 3);
        int resendAfter = setting("resendAfterSeconds", 60);
        Code last = otps.get(StubServer.digits(mobile));
        int used = last == null ? 0 : last.trials;
        if (last != null) {
            long wait = (last.issuedAt + resendAfter * 1000L - System.currentTimeMillis() + 999) / 1000;
            if (used >= maxTrials || wait > 0)
                return StubServer.obj("isGenerated", false, "numberOfTrails", maxTrials - used,
                        "canRequestAfter", used >= maxTrials ? 0 : (int) wait);
        }
        Code code = new Code(StubServer.randomDigits(setting("length", 4)));
        code.trials = used + 1;
        otps.put(StubServer.digits(mobile), code);
        s.sms(mobile, code.code);
        return StubServer.obj("isGenerated", true, "numberOfTrails", maxTrials - code.trials,
                "canRequestAfter", resendAfter);
    }

    /** ValidateOTPParseHelper: status EnumOTPStatus key, authType Login for a known number. */
    private JsonElement validateOtp(StubServer.Req req) {
        String mobile = req.require("mobileNumber");
        String otp = req.require("otp");
        Code code = otps.get(StubServer.digits(mobile));
        String status = code == null ? "ost38491"          // NotGenerated
                : expired(code) ? "ost50384"               // Expired
                : code.code.equals(otp) ? "ost79582"       // Success
                : "ost83062";                              // Invalid
        String authType = byMobile(mobile) != null ? "oat29203" : "oat53459"; // Login : SignUp
        return StubServer.obj("status", status, "authType", authType);
    }

    // ---- carriers ----

    /** Carrier self sign-up: the body of AddCarrierController without PartnerKey, plus a valid Otp. */
    private JsonElement signUp(StubServer.Req req) {
        JsonObject carrier = newCarrier(req, null);
        String mobile = StubServer.digits(StubServer.text(carrier, "mobileNumber"));
        Code code = otps.get(mobile);
        if (code == null || expired(code) || !code.code.equals(req.param("Otp")))
            throw StubServer.fail(400, "invalid otp");
        otps.remove(mobile);
        s.list("accounts").add(carrier);
        return loginResponse(carrier, s.newSession(key(carrier), null));
    }

    /** A partner (or GO) adds a carrier to the partner's fleet; answers the new accountKey. */
    private JsonElement addUser(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject partner = s.find("accounts", "key", req.require("PartnerKey"));
        if (partner == null || !hasRole(partner, StubServer.ROLE_PARTNER))
            throw StubServer.fail(404, "no such partner");
        if (caller != partner && !isGo(caller))
            throw StubServer.fail(403, "not this partner's account");
        JsonObject carrier = newCarrier(req, partner);
        s.list("accounts").add(carrier);
        return StubServer.obj("accountKey", key(carrier));
    }

    /** Takes the carrier's key or mobile number; only its partner or GO may delete it. */
    private JsonElement deleteDriver(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = byMobileOrKey(req.require("DriverKey", "CarrierKey", "carrierUserName",
                "userName", "accountKey", "mobileNumber"));
        if (carrier == null || !hasRole(carrier, StubServer.ROLE_CARRIER))
            throw StubServer.fail(404, "no such carrier");
        if (!key(caller).equals(StubServer.text(carrier, "partnerKey")) && !isGo(caller))
            throw StubServer.fail(403, "not this partner's carrier");
        s.list("accounts").remove(carrier);
        s.endSessionsOf(key(carrier));
        return StubServer.obj("isDeleted", true, "accountKey", key(carrier));
    }

    /** Checks the AddCarrierController body (400) and a free mobile number (409); returns the new account. */
    private JsonObject newCarrier(StubServer.Req req, JsonObject partner) {
        String name = req.require("Name");
        String mobile = req.require("MobileNumber");
        String password = req.require("Password");
        String country = req.param("Country") != null ? req.param("Country") : req.country();
        if (s.find("countries", "key", country) == null)
            throw StubServer.fail(400, "unknown Country");
        checkMobile(mobile, country);
        if (!validPassword(password))
            throw StubServer.fail(400, "Password must be 6 to 30 characters");
        String vehicleType = req.require("VehicleType");
        if (s.find("vehicleTypes", "key", vehicleType) == null)
            throw StubServer.fail(400, "unknown VehicleType");
        JsonObject city = s.find("cities", "key", req.require("city"));
        if (city == null || !country.equalsIgnoreCase(StubServer.text(city, "country")))
            throw StubServer.fail(400, "unknown city");
        String area = req.require("Area");
        if (!containsKey(city.getAsJsonArray("areas"), area))
            throw StubServer.fail(400, "Area is not in city");
        JsonArray accessories = new JsonArray();
        JsonElement given = req.field("Accessories");
        if (given != null) {
            if (!given.isJsonArray())
                throw StubServer.fail(400, "Accessories must be a list");
            for (JsonElement a : given.getAsJsonArray()) {
                if (!a.isJsonPrimitive() || s.find("vehicleAccessories", "key", a.getAsString()) == null)
                    throw StubServer.fail(400, "unknown accessory " + a);
                accessories.add(a.getAsString());
            }
        }
        if (byMobile(mobile) != null)
            throw StubServer.fail(409, "mobile number already registered");

        String key = s.newKey("accounts", "acc");
        JsonObject role = partner == null
                ? StubServer.obj("entityKey", key, "entityName", name)
                : partnerRole(partner);
        JsonArray roleKeys = new JsonArray();
        roleKeys.add(StubServer.ROLE_CARRIER);
        role.add("roleKeys", roleKeys);
        JsonArray roles = new JsonArray();
        roles.add(role);
        return StubServer.obj("key", key, "mobileNumber", mobile, "password", password,
                "fullName", name, "country", country.toUpperCase(), "state", -3, "termsAgreed", false,
                "roles", roles, "partnerKey", partner == null ? null : key(partner),
                "vehicleType", vehicleType, "plateNumber", req.param("PlateNumber"),
                "city", StubServer.text(city, "key"), "area", area, "accessories", accessories,
                "app", req.param("App"));
    }

    // ---- account data ----

    private JsonElement addAccountTerm(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject account = s.find("accounts", "key", req.require("accountKey"));
        if (account == null)
            throw StubServer.fail(404, "no such account");
        if (account != caller && !isGo(caller))
            throw StubServer.fail(403, "not your account");
        account.addProperty("termsAgreed", true);
        return StubServer.obj("isTermUpdated", true);
    }

    /**
     * The shippers each GO member handles: {goAccountKey: [{key, name}]}, one entry per GO
     * account (the caller's always there); the client keeps its own account's list.
     */
    private JsonElement gosEntities(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        if (!isGo(caller))
            throw StubServer.fail(403, "not a GO account");
        JsonObject out = new JsonObject();
        for (JsonElement e : s.list("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (!isGo(account)) continue;
            JsonArray entities = new JsonArray();
            for (JsonElement sh : s.list("shippers")) {
                JsonObject shipper = sh.getAsJsonObject();
                if (shipper.has("goAccounts") && containsText(shipper.getAsJsonArray("goAccounts"), key(account)))
                    entities.add(StubServer.obj("entityKey", StubServer.text(shipper, "key"), "entityName", shipper.get("name")));
            }
            out.add(key(account), StubServer.localize(entities, req.lang()));
        }
        return out;
    }

    /** The saved addresses of an account (the caller's unless accountKey names another). */
    private JsonElement accountAddresses(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String accountKey = req.param("accountKey");
        if (accountKey != null && !accountKey.equalsIgnoreCase(key(caller)) && !isGo(caller))
            throw StubServer.fail(403, "not your account");
        String wanted = accountKey == null ? key(caller) : accountKey;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("addresses"))
            if (wanted.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "accountKey")))
                out.add(e);
        return StubServer.localize(out, req.lang());
    }

    /** The commodities a shipper entity ships, as commodityType items ({key, name}). */
    private JsonElement shipperCommodities(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String who = req.param("userName", "shipperKey", "entityKey", "accountKey");
        JsonObject shipper = who == null ? shipperOf(caller) : s.find("shippers", "key", who);
        if (shipper == null && who != null) {
            JsonObject account = byMobileOrKey(who);
            shipper = account == null ? null : shipperOf(account);
        }
        if (shipper == null)
            throw StubServer.fail(404, "no such shipper");
        if (!isGo(caller) && shipper != shipperOf(caller))
            throw StubServer.fail(403, "not your shipper");
        JsonArray out = new JsonArray();
        if (shipper.has("commodities"))
            for (JsonElement c : shipper.getAsJsonArray("commodities")) {
                JsonObject commodity = s.find("commodityTypes", "key", c.getAsString());
                if (commodity != null) out.add(commodity);
            }
        return StubServer.localize(out, req.lang());
    }

    // ---- helpers ----


    private JsonObject byMobile(String mobile) {
        String digits = StubServer.digits(mobile);
        if (digits.isEmpty()) return null;
        for (JsonElement e : s.list("accounts"))
            if (digits.equals(StubServer.digits(StubServer.text(e.getAsJsonObject(), "mobileNumber"))))
                return e.getAsJsonObject();
        return null;
    }

    private JsonObject byMobileOrKey(String value) {
        JsonObject account = s.find("accounts", "key", value);
        return account != null ? account : byMobile(value);
    }



    private JsonObject partnerRole(JsonObject partner) {
        for (JsonElement r : partner.getAsJsonArray("roles"))
            if (containsText(r.getAsJsonObject().getAsJsonArray("roleKeys"), StubServer.ROLE_PARTNER))
                return StubServer.obj("entityKey", r.getAsJsonObject().get("entityKey"),
                        "entityName", r.getAsJsonObject().get("entityName"));
        return new JsonObject();
    }

    /** The shipper entity named in the account's roles, or null. */
    private JsonObject shipperOf(JsonObject account) {
        if (!account.has("roles")) return null;
        for (JsonElement r : account.getAsJsonArray("roles")) {
            JsonObject shipper = s.find("shippers", "key", StubServer.text(r.getAsJsonObject(), "entityKey"));
            if (shipper != null) return shipper;
        }
        return null;
    }



    /** The body's Country, else the culture's. */
    private static String country(StubServer.Req req) {
        String country = req.param("Country", "countryCode");
        return country != null ? country : req.country();
    }

    /** 400 unless the number fits the country's mobileRegex (any country's when none is known). */
    private void checkMobile(String mobile, String countryKey) {
        JsonObject country = s.find("countries", "key", countryKey);
        for (JsonElement e : s.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            if ((country == null || c == country) && mobile.matches(StubServer.text(c, "mobileRegex")))
                return;
        }
        throw StubServer.fail(400, "invalid mobile number");
    }

    private static boolean validPassword(String password) {
        return password.length() >= 6 && password.length() <= 30;
    }

    private int setting(String name, int fallback) {
        JsonObject otp = s.db.has("otp") ? s.db.getAsJsonObject("otp") : new JsonObject();
        return otp.has(name) ? otp.get(name).getAsInt() : fallback;
    }

    private boolean expired(Code code) {
        return System.currentTimeMillis() > code.issuedAt + setting("validForSeconds", 300) * 1000L;
    }
}
