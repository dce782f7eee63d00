/*
 * Stands in for the backend's payments service (the payment method screens' PaymentAPI, base
 * ".../api/EntityPaymentMethod/...") and the static lists those screens read (StaticAPI: Bank,
 * PaymentMethod). An entity's payment methods are in "entityPaymentMethods" (one default per
 * entity, the first one added), the method types in "paymentMethodTypes", the banks in "banks".
 * Bodies are the Moshi requests of remote/requests, answers the response PaymentMethod.
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.isGo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class PaymentRoutes {

    // payment method type keys (StaticPaymentMethod ids)
    private static final String BANK_TRANSFER = "pm43028";
    private static final String CIB_WALLET = "pm1212";
    private static final String MEZA_CARD = "pm23499";
    private static final String POST = "pm40594";
    private static final String POST_CURRENT_ACCOUNT = "pm48224";
    private static final String PREPAID = "pm41123";
    private static final String VODAFONE_CASH = "pm41129";

    private final StubServer s;

    private PaymentRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        PaymentRoutes r = new PaymentRoutes(s);
        s.route("POST", "/api/EntityPaymentMethod/GetEntitiesPaymentMethods", r::entitiesPaymentMethods);
        s.route("POST", "/api/EntityPaymentMethod/AddPaymentMethod", r::add);
        s.route("POST", "/api/EntityPaymentMethod/UpdatePaymentMethod", r::update);
        s.route("POST", "/api/EntityPaymentMethod/DeletePaymentMethod", r::delete);
        s.route("POST", "/api/EntityPaymentMethod/SetDefaultPaymentMethod", r::setDefault);
        s.route("GET", "/api/Bank", req ->
                StubServer.localize(StaticRoutes.forCountry(s.list("banks"), req.country()), req.lang()));
        s.route("GET", "/api/PaymentMethod", req -> StubServer.localize(s.list("paymentMethodTypes"), req.lang()));
    }

    /** {EntitiesKeys: [...]}: {entityKey: [PaymentMethod]} for each key given (blank keys skipped). */
    private JsonElement entitiesPaymentMethods(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonElement keys = req.field("EntitiesKeys");
        if (keys == null || !keys.isJsonArray())
            throw StubServer.fail(400, "EntitiesKeys must be a list");
        JsonObject out = new JsonObject();
        for (JsonElement k : keys.getAsJsonArray()) {
            String entityKey = k.isJsonNull() ? "" : k.getAsString().trim();
            if (entityKey.isEmpty()) continue;
            checkEntity(caller, entityKey);
            JsonArray methods = new JsonArray();
            for (JsonElement m : s.list("entityPaymentMethods"))
                if (entityKey.equals(StubServer.text(m.getAsJsonObject(), "entityKey")))
                    methods.add(response(m.getAsJsonObject()));
            out.add(entityKey, methods);
        }
        return out;
    }

    /** A new method for EntityKey; the entity's first method becomes its default. */
    private JsonElement add(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        String entityKey = req.require("EntityKey");
        JsonObject entity = checkEntity(caller, entityKey);
        String type = req.require("paymentMethodKey");
        JsonObject fields = checkFields(type, req.field("PaymentMethodDataFields"), StubServer.text(entity, "country"));
        boolean first = methodsOf(entityKey).size() == 0;
        JsonObject method = StubServer.obj("key", s.newKey("entityPaymentMethods", "epm"),
                "entityType", req.field("EntityType") == null ? 1 : req.field("EntityType").getAsInt(),
                "entityKey", entityKey, "paymentMethodKey", type, "isDefault", first,
                "paymentMethodDataFields", fields);
        s.list("entityPaymentMethods").add(method);
        return response(method);
    }

    /** The method EntityPaymentMethodKey gets the sent fields; isDefault true makes it the default. */
    private JsonElement update(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject method = method(caller, req);
        JsonObject entity = s.find("accounts", "key", StubServer.text(method, "entityKey"));
        method.add("paymentMethodDataFields", checkFields(StubServer.text(method, "paymentMethodKey"),
                req.field("PaymentMethodDataFields"), entity == null ? null : StubServer.text(entity, "country")));
        JsonElement isDefault = req.field("isDefault");
        if (isDefault != null && isDefault.getAsBoolean())
            makeDefault(method);
        return response(method);
    }

    /** Removes the method; when it was the default, the entity's oldest other method takes over. */
    private JsonElement delete(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject method = method(caller, req);
        s.list("entityPaymentMethods").remove(method);
        JsonArray rest = methodsOf(StubServer.text(method, "entityKey"));
        if (method.get("isDefault").getAsBoolean() && rest.size() > 0)
            makeDefault(rest.get(0).getAsJsonObject());
        return new JsonPrimitive(true);
    }

    /**
     * {EntityPaymentMethodKey, isDefault}: true makes it the entity's only default; false leaves a
     * method that is not the default as it is (the default is changed by setting another one).
     */
    private JsonElement setDefault(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject method = method(caller, req);
        JsonElement isDefault = req.field("isDefault");
        if (isDefault == null)
            throw StubServer.fail(400, "isDefault is required");
        if (isDefault.getAsBoolean())
            makeDefault(method);
        else if (method.get("isDefault").getAsBoolean())
            throw StubServer.fail(409, "an entity keeps one default method: set another one instead");
        return new JsonPrimitive(true);
    }

    // ---- checks ----

    /**
     * The data fields the type keeps, each checked as the form checks it: holder names of letters,
     * numbers of digits (14 for a national id, 16 for a post account, up to 50 otherwise), mobile
     * numbers of the entity's country, banks from the bank list, a SWIFT code (8 to 11 letters or
     * digits) for bank transfers in Egypt.
     */
    private JsonObject checkFields(String type, JsonElement given, String country) {
        if (given == null || !given.isJsonObject())
            throw StubServer.fail(400, "PaymentMethodDataFields is required");
        JsonObject in = given.getAsJsonObject();
        switch (type) {
            case BANK_TRANSFER: {
                JsonObject out = StubServer.obj("bankKey", bank(in), "accountNumber", number(in, "accountNumber", 1, 50),
                        "accountHolderName", name(in, "accountHolderName"));
                if ("EG".equalsIgnoreCase(country)) {
                    String swift = StubServer.text(in, "swiftCode");
                    if (swift == null || !swift.matches("[A-Za-z0-9]{8,11}"))
                        throw StubServer.fail(400, "invalid swiftCode");
                    out.addProperty("swiftCode", swift);
                }
                return out;
            }
            case MEZA_CARD:
            case PREPAID:
                return StubServer.obj("bankKey", bank(in), "cardNumber", number(in, "cardNumber", 1, 50),
                        "cardHolderName", name(in, "cardHolderName"));
            case POST:
                return StubServer.obj("recipientNationalId", number(in, "recipientNationalId", 14, 14),
                        "recipientName", name(in, "recipientName"));
            case POST_CURRENT_ACCOUNT:
                return StubServer.obj("accountNumber", number(in, "accountNumber", 16, 16),
                        "accountHolderName", name(in, "accountHolderName"));
            case CIB_WALLET:
            case VODAFONE_CASH: {
                String mobile = StubServer.text(in, "mobileNumber");
                JsonObject c = s.find("countries", "key", country);
                if (mobile == null || c == null || !mobile.matches(StubServer.text(c, "mobileRegex")))
                    throw StubServer.fail(400, "invalid mobileNumber");
                return StubServer.obj("mobileNumber", mobile, "accountHolderName", name(in, "accountHolderName"));
            }
            default:
                throw StubServer.fail(400, "unknown paymentMethodKey");
        }
    }

    private String bank(JsonObject in) {
        String bankKey = StubServer.text(in, "bankKey");
        if (s.find("banks", "key", bankKey) == null)
            throw StubServer.fail(400, "unknown bankKey");
        return bankKey;
    }

    private static String number(JsonObject in, String field, int min, int max) {
        String value = StubServer.text(in, field);
        if (value == null || !value.matches("[0-9]{" + min + "," + max + "}"))
            throw StubServer.fail(400, "invalid " + field);
        return value;
    }

    private static String name(JsonObject in, String field) {
        String value = StubServer.text(in, field);
        if (value == null || value.trim().isEmpty() || value.length() > 100 || !value.matches("[\\p{L}\\s]+"))
            throw StubServer.fail(400, "invalid " + field);
        return value;
    }

    /** The account whose methods these are: the caller, its partner's carrier, or any for GO. */
    private JsonObject checkEntity(JsonObject caller, String entityKey) {
        JsonObject entity = s.find("accounts", "key", entityKey);
        if (entity == null)
            throw StubServer.fail(404, "no such entity");
        if (entity != caller && !StubServer.text(caller, "key").equals(StubServer.text(entity, "partnerKey"))
                && !isGo(caller))
            throw StubServer.fail(403, "not your entity");
        return entity;
    }

    /** The stored method named by EntityPaymentMethodKey, when the caller may change it. */
    private JsonObject method(JsonObject caller, StubServer.Req req) {
        JsonObject method = s.find("entityPaymentMethods", "key", req.require("EntityPaymentMethodKey"));
        if (method == null)
            throw StubServer.fail(404, "no such payment method");
        checkEntity(caller, StubServer.text(method, "entityKey"));
        return method;
    }

    private JsonArray methodsOf(String entityKey) {
        JsonArray out = new JsonArray();
        for (JsonElement m : s.list("entityPaymentMethods"))
            if (entityKey.equals(StubServer.text(m.getAsJsonObject(), "entityKey")))
                out.add(m);
        return out;
    }

    private void makeDefault(JsonObject method) {
        for (JsonElement m : methodsOf(StubServer.text(method, "entityKey")))
            m.getAsJsonObject().addProperty("isDefault", m == method);
    }

    /** The response PaymentMethod of a stored one. */
    private static JsonObject response(JsonObject method) {
        return StubServer.obj("isDefault", method.get("isDefault"),
                "paymentMethodDataFields", method.get("paymentMethodDataFields"),
                "entityType", method.get("entityType"), "entityKey", method.get("entityKey"),
                "entityPaymentMethodKey", method.get("key"), "paymentMethodKey", method.get("paymentMethodKey"));
    }

}
