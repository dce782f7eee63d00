/*
 * Stands in for the backend as the GO app's shipment details call it: one transaction by key
 * (transactions/GetTransactionByKey 410), its status (transactions/ChangeTransactionStatus 451),
 * its deposit requests (Financials/GetTransactionRequests 901, AddTransactionRequest 902; the
 * deposit types are GoAppRoutes' "financialsCategories"), its documents (storage transaction/GetTransactionDocuments
 * 601, transaction/upload 600; Documents/ChangeDocumentsStatus 602) and its comments
 * (Comments/GetTransactionComments 601, AddComment 602).
 *
 * Seed lists: "transactionRequests" {key, transactionKey,
 * category, value, status (1 approved, 0 rejected, -1 pending, 2 claimed), comment};
 * "transactionDocuments" {key, transactionKey, type (document type key or null), extension,
 * _object (base64)}; "transactionComments" {key, transactionKey, commenterKey, content, createdOn,
 * groups (role keys it is shared with)}; "returnLoads" {key (the return load), reference (the load
 * it returns from)}; "goFinancialBreakdowns" joined into WalletRoutes' "financialBreakdowns".
 * A transaction with documents and no documentsStatus is served as Uploaded (ds1002); one with no
 * vehicleAccessories with an empty list.
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.inList;
import static com.evdezo.stubserver.StubServer.isGo;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

final class GoDetailsRoutes {

    static final String DOCS_UPLOADED = "ds1002", DOCS_RECEIVED_BY_GO = "ds1004";

    private final StubServer s;
    private Path storage;

    private GoDetailsRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        for (JsonElement e : s.list("goFinancialBreakdowns"))
            if (s.find("financialBreakdowns", "transactionKey", StubServer.text(e.getAsJsonObject(), "transactionKey")) == null)
                s.list("financialBreakdowns").add(e.deepCopy());
        GoDetailsRoutes r = new GoDetailsRoutes(s);
        s.route("GET", "/api/transactions/GetTransactionByKey", r::transaction, true);
        s.route("POST", "/api/transactions/ChangeTransactionStatus", r::changeStatus);
        s.route("GET", "/api/Financials/GetTransactionRequests", r::requests);
        s.route("POST", "/api/Financials/AddTransactionRequest", r::addRequests);
        s.route("GET", "/api/transaction/GetTransactionDocuments", r::documents, true);
        s.route("POST", "/api/transaction/upload", r::upload);
        s.route("POST", "/api/Documents/ChangeDocumentsStatus", r::changeDocumentsStatus);
        s.route("POST", "/api/Comments/GetTransactionComments", r::comments);
        s.route("POST", "/api/Comments/AddComment", r::addComment);
    }

    // ---- the transaction ----

    /** ?key: the transaction in the lists' view, with its documents status and reference load. */
    private JsonElement transaction(StubServer.Req req) {
        JsonObject tx = mine(req, req.require("key"));
        JsonObject out = TransactionRoutes.view(s, tx, req);
        if (!out.has("vehicleAccessories") || out.get("vehicleAccessories").isJsonNull())
            out.add("vehicleAccessories", new JsonArray());
        if (out.get("documentsStatus").isJsonNull() && !documentsOf(StubServer.text(tx, "key")).isEmpty())
            out.addProperty("documentsStatus", DOCS_UPLOADED);
        JsonObject returnLoad = s.find("returnLoads", "key", StubServer.text(tx, "key"));
        JsonObject reference = returnLoad == null ? null : s.find("transactions", "key", StubServer.text(returnLoad, "reference"));
        if (reference != null) {
            out.addProperty("return", true);
            out.add("transactionReferenceModel", StubServer.obj("key", StubServer.text(reference, "key"),
                    "id", StubServer.text(reference, "id"), "price", reference.get("price"), "bonus", reference.get("bonus"),
                    "sellingPrice", reference.get("sellingPrice"), "carrierPricingUnit", StubServer.text(reference, "carrierPricingUnit"),
                    "return", false));
        }
        return out;
    }

    /** {TransactionKey, Status (EnumShipmentStatus key), DocType, Location?}: GO or its carrier moves it. */
    private JsonElement changeStatus(StubServer.Req req) {
        JsonObject tx = mine(req, req.require("TransactionKey"));
        String status = req.require("Status");
        if (!TransactionRoutes.STATUSES.contains(status))
            throw StubServer.fail(400, "unknown Status " + status);
        if (!isGo(s.auth(req)) && !inList(tx.get("carriers"), key(s.auth(req))))
            throw StubServer.fail(403, "only GO and the load's carrier change its status");
        tx.addProperty("status", status);
        return StubServer.obj("key", StubServer.text(tx, "key"), "status", status);
    }

    // ---- deposits ----

    /** ?transactionKey: [{key, category, value, status, comment}], oldest first. */
    private JsonElement requests(StubServer.Req req) {
        JsonObject tx = mine(req, req.require("transactionKey"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("transactionRequests"))
            if (StubServer.text(tx, "key").equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "transactionKey")))
                out.add(request(e.getAsJsonObject()));
        return out;
    }

    /** {TransactionKey, Requests [{Category, Value, Comment}]}: GO asks; answers the new ones (pending). */
    private JsonElement addRequests(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = mine(req, req.require("TransactionKey"));
        if (!isGo(caller))
            throw StubServer.fail(403, "only GO requests deposits");
        JsonElement requests = req.field("Requests");
        if (requests == null || !requests.isJsonArray() || requests.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "Requests is required");
        JsonArray added = new JsonArray();
        for (JsonElement e : requests.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            String category = field(r, "Category"), value = field(r, "Value");
            if (s.find("financialsCategories", "key", category) == null)
                throw StubServer.fail(400, "unknown Category " + category);
            try {
                if (value == null || Double.parseDouble(value) <= 0)
                    throw StubServer.fail(400, "Value must be above 0");
            } catch (NumberFormatException bad) {
                throw StubServer.fail(400, "Value is not a number");
            }
            String comment = field(r, "Comment");
            added.add(StubServer.obj("key", s.newKey("transactionRequests", "dep"), "transactionKey", StubServer.text(tx, "key"),
                    "category", category, "value", value, "status", -1, "comment", comment == null ? "" : comment,
                    "requestedBy", key(caller)));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : added) {
            s.list("transactionRequests").add(e);
            out.add(request(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject request(JsonObject r) {
        return StubServer.obj("key", StubServer.text(r, "key"), "category", StubServer.text(r, "category"),
                "value", StubServer.text(r, "value"), "status", r.get("status").getAsInt(),
                "comment", r.has("comment") && !r.get("comment").isJsonNull() ? StubServer.text(r, "comment") : "");
    }

    // ---- documents ----

    /** ?transactionKey: [{url, type}], oldest first. */
    private JsonElement documents(StubServer.Req req) {
        JsonObject tx = mine(req, req.require("transactionKey"));
        JsonArray out = new JsonArray();
        for (JsonObject d : documentsOf(StubServer.text(tx, "key")))
            out.add(StubServer.obj("url", url(d), "type", StubServer.text(d, "type")));
        return out;
    }

    /** {TransactionKey, Documents [{Object (base64), Extension, key (type)}]}: answers the new urls. */
    private JsonElement upload(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = mine(req, req.require("TransactionKey"));
        JsonElement documents = req.field("Documents");
        if (documents == null || !documents.isJsonArray() || documents.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "Documents must be a list of documents");
        JsonArray saved = new JsonArray();
        for (JsonElement e : documents.getAsJsonArray()) {
            JsonObject doc = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String extension = field(doc, "Extension"), type = field(doc, "key");
            if (extension == null || !extension.matches("\\.[A-Za-z0-9]{1,5}"))
                throw StubServer.fail(400, "bad Extension");
            try {
                if (Base64.getDecoder().decode(String.valueOf(field(doc, "Object"))).length == 0)
                    throw StubServer.fail(400, "empty Object");
            } catch (IllegalArgumentException bad) {
                throw StubServer.fail(400, "Object is not base64");
            }
            saved.add(StubServer.obj("key", s.newKey("transactionDocuments", "tdoc"), "transactionKey", StubServer.text(tx, "key"),
                    "type", type, "extension", extension, "uploadedBy", key(caller), "_object", field(doc, "Object")));
        }
        JsonArray urls = new JsonArray();
        for (JsonElement e : saved) {
            s.list("transactionDocuments").add(e);
            urls.add(url(e.getAsJsonObject()));
        }
        return urls;
    }

    /** {TransactionKey, Status}: GO marks the load's documents (ds1004 only once uploaded or submitted). */
    private JsonElement changeDocumentsStatus(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = mine(req, req.require("TransactionKey"));
        String status = req.require("Status");
        if (!isGo(caller))
            throw StubServer.fail(403, "only GO receives documents");
        String now = StubServer.text(tx, "documentsStatus");
        if (now == null && !documentsOf(StubServer.text(tx, "key")).isEmpty())
            now = DOCS_UPLOADED;
        if (!DOCS_RECEIVED_BY_GO.equals(status) || !(DOCS_UPLOADED.equals(now) || "ds1003".equals(now)))
            throw StubServer.fail(409, "documents cannot move from " + now + " to " + status);
        tx.addProperty("documentsStatus", status);
        return StubServer.obj("key", StubServer.text(tx, "key"), "documentsStatus", status);
    }

    private java.util.List<JsonObject> documentsOf(String transactionKey) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("transactionDocuments"))
            if (transactionKey.equalsIgnoreCase(StubServer.text(e.getAsJsonObject(), "transactionKey")))
                out.add(e.getAsJsonObject());
        return out;
    }

    /** The stored file of a document (written once to a temporary folder), as a file: url. */
    private String url(JsonObject d) {
        try {
            if (storage == null)
                storage = Files.createTempDirectory("stub-transaction-documents");
            Path file = storage.resolve(StubServer.text(d, "key") + StubServer.text(d, "extension"));
            if (!Files.exists(file))
                Files.write(file, Base64.getDecoder().decode(StubServer.text(d, "_object")));
            return file.toUri().toString();
        } catch (IOException e) {
            throw StubServer.fail(500, "storage: " + e);
        }
    }

    // ---- comments ----

    /**
     * {TransactionKey, Groups, GetTheWholeJob, AccountKey, Paging{PageNumber, PageSize}}: the
     * comments shared with any of the groups (of the whole job when asked), oldest first.
     */
    private JsonElement comments(StubServer.Req req) {
        JsonObject tx = mine(req, req.require("TransactionKey"));
        JsonElement groups = req.field("Groups");
        boolean wholeJob = "true".equalsIgnoreCase(req.param("GetTheWholeJob"));
        JsonElement paging = req.field("Paging");
        JsonObject p = paging != null && paging.isJsonObject() ? paging.getAsJsonObject() : new JsonObject();
        int number = number(p, "PageNumber", 1), size = number(p, "PageSize", 20);
        if (number < 1 || size < 1)
            throw StubServer.fail(400, "PageNumber and PageSize must be above 0");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.list("transactionComments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject of = s.find("transactions", "key", StubServer.text(c, "transactionKey"));
            boolean ofThis = StubServer.text(tx, "key").equalsIgnoreCase(StubServer.text(c, "transactionKey"))
                    || wholeJob && of != null && String.valueOf(StubServer.text(tx, "jobKey")).equalsIgnoreCase(StubServer.text(of, "jobKey"));
            boolean shared = false;
            if (groups != null && groups.isJsonArray())
                for (JsonElement g : groups.getAsJsonArray())
                    shared |= inList(c.get("groups"), g.getAsString());
            if (ofThis && shared)
                found.add(c);
        }
        found.sort(java.util.Comparator.comparing(c -> StubServer.text(c, "createdOn")));
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(found.size(), (long) number * size); i++) {
            JsonObject c = found.get(i);
            JsonObject commenter = s.find("accounts", "key", StubServer.text(c, "commenterKey"));
            out.add(StubServer.obj("key", StubServer.text(c, "key"), "commenterKey", StubServer.text(c, "commenterKey"),
                    "commenterName", commenter == null ? "" : StubServer.text(commenter, "fullName"),
                    "entityName", commenter == null ? "" : StubServer.text(commenter.getAsJsonArray("roles").get(0).getAsJsonObject(), "entityName"),
                    "content", StubServer.text(c, "content"), "createdOn", StubServer.text(c, "createdOn")));
        }
        return out;
    }

    /** {TransactionKey, AccountKey (the caller), Content, Groups}: a new comment, now. */
    private JsonElement addComment(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject tx = mine(req, req.require("TransactionKey"));
        String account = req.require("AccountKey"), content = req.require("Content");
        if (!account.equalsIgnoreCase(key(caller)))
            throw StubServer.fail(403, "comments are written as the signed-in account");
        JsonElement groups = req.field("Groups");
        if (groups == null || !groups.isJsonArray() || groups.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "Groups is required");
        JsonObject comment = StubServer.obj("key", s.newKey("transactionComments", "cmt"), "transactionKey", StubServer.text(tx, "key"),
                "commenterKey", key(caller), "content", content,
                "createdOn", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()), "groups", groups.deepCopy());
        s.list("transactionComments").add(comment);
        return StubServer.obj("key", StubServer.text(comment, "key"), "createdOn", StubServer.text(comment, "createdOn"));
    }

    // ---- helpers ----

    /**
     * The transaction with this key (404) if the caller may see it (403): GO for the shippers it
     * manages, the shipper's accounts, its partner and its carriers.
     */
    private JsonObject mine(StubServer.Req req, String key) {
        JsonObject caller = s.auth(req);
        JsonObject tx = s.find("transactions", "key", key);
        if (tx == null)
            throw StubServer.fail(404, "no such transaction");
        String entity = StubServer.text(tx, "shipperEntityKey"), me = key(caller);
        JsonObject shipper = s.find("shippers", "key", entity);
        boolean go = isGo(caller) && shipper != null && inList(shipper.get("goAccounts"), me);
        boolean own = false;
        for (JsonElement r : caller.getAsJsonArray("roles"))
            own |= String.valueOf(entity).equalsIgnoreCase(StubServer.text(r.getAsJsonObject(), "entityKey"));
        if (!go && !own && !me.equalsIgnoreCase(StubServer.text(tx, "partner")) && !inList(tx.get("carriers"), me))
            throw StubServer.fail(403, "not this account's transaction");
        return tx;
    }



    /** A text field of a request item by name in any case; null when absent or blank. */
    private static String field(JsonObject o, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().trim().isEmpty())
                return e.getValue().getAsString().trim();
        return null;
    }

    private static int number(JsonObject o, String name, int fallback) {
        String v = field(o, name);
        try {
            return v == null ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw StubServer.fail(400, name + " is not a number");
        }
    }
}
