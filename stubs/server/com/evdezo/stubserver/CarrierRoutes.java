/*
 * Stands in for the backend's carrier profile services, as the addcarrier steps call them
 * (addcarrier common.Constant.ServiceURL): driver info and profile updates (accounts service),
 * the account documents (storage service), the load preference tags (tags service), and the
 * vehicle categories of the truck picker (static service). A carrier's vehicle, plate, city,
 * area and accessories stay on its "accounts" entry (as sign-up writes them); the rest of its
 * profile is in "carrierProfiles". Documents are kept in "accountDocuments" and served as files
 * of a temporary folder; tags in "entityTags", known tags in "tags".
 */
package com.evdezo.stubserver;

import static com.evdezo.stubserver.StubServer.containsKey;
import static com.evdezo.stubserver.StubServer.containsText;
import static com.evdezo.stubserver.StubServer.hasRole;
import static com.evdezo.stubserver.StubServer.key;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

final class CarrierRoutes {

    private static final String DATE = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}";

    private final StubServer s;
    private Path storage;

    private CarrierRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        CarrierRoutes r = new CarrierRoutes(s);
        s.route("POST", "/api/driver/GetDriversInfo", r::driversInfo);
        s.route("POST", "/api/driver/UpdateDriverProfile", r::updateDriverProfile);
        s.route("POST", "/api/account/upload", r::uploadDocuments);
        s.route("GET", "/api/account/GetAccountDocuments", r::accountDocuments);
        s.route("POST", "/api/Tag/AddTags", r::addTags);
        s.route("GET", "/api/Tag/GetTags", r::getTags);
        s.route("GET", "/api/VehicleCategory", r::vehicleCategories);
    }

    // ---- driver info and profile ----

    /**
     * {Drivers: [accountKey]}: one entry per carrier, the fields ParseExtensions.parseGetProfile
     * and parsePartnerProfile read (dates as "yyyy-MM-ddTHH:mm:ss", "" when unknown).
     */
    private JsonElement driversInfo(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonElement drivers = req.field("Drivers");
        if (drivers == null || !drivers.isJsonArray())
            throw StubServer.fail(400, "Drivers must be a list");
        JsonArray out = new JsonArray();
        for (JsonElement d : drivers.getAsJsonArray()) {
            JsonObject carrier = carrierFor(caller, d.isJsonNull() ? null : d.getAsString());
            JsonObject profile = profileOf(carrier);
            JsonObject partner = s.find("accounts", "key", StubServer.text(carrier, "partnerKey"));
            out.add(StubServer.obj(
                    "accountKey", key(carrier),
                    "name", text(carrier, "fullName"),
                    "mobileNumber", text(carrier, "mobileNumber"),
                    "dateOfBirth", text(profile, "dateOfBirth"),
                    "vehicleType", text(carrier, "vehicleType"),
                    "city", text(carrier, "city"),
                    "area", text(carrier, "area"),
                    "vehiclePlate", text(carrier, "plateNumber"),
                    "accessories", list(carrier, "accessories"),
                    "drivingLicenseExpiry", text(profile, "drivingLicenseExpiry"),
                    "vehicleLicenseExpiry", text(profile, "vehicleLicenseExpiry"),
                    "nationalId", text(profile, "nationalId"),
                    "nationalIdIssueDate", text(profile, "nationalIdIssueDate"),
                    "spokenLanguages", list(profile, "spokenLanguages"),
                    "secondaryMobileNumbers", list(profile, "secondaryMobileNumbers"),
                    "nationalities", list(profile, "nationalities"),
                    "state", carrier.has("state") ? carrier.get("state") : new JsonPrimitive(-3),
                    "partnerEntityName", partner == null ? "" : partnerEntityName(partner),
                    "partnerName", partner == null ? "" : text(partner, "fullName"),
                    "partnerMobileNumber", partner == null ? "" : text(partner, "mobileNumber")));
        }
        return out;
    }

    /**
     * GetDriverInfoViewModel's two updates, both keyed by accountKey: the personal info (name,
     * city, area, dateOfBirth, spokenLanguages, secondaryMobileNumbers, nationalities?) or the
     * vehicle (vehicleType, accessories, vehiclePlateNumber). Fields not sent stay as they are.
     */
    private JsonElement updateDriverProfile(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = carrierFor(caller, req.require("accountKey"));
        JsonObject profile = profileOf(carrier);
        // check everything first, so a refused update changes nothing
        String name = req.param("name");
        String cityKey = req.param("city");
        String areaKey = req.param("area");
        if (req.field("name") != null && name == null)
            throw StubServer.fail(400, "name is required");
        if (cityKey != null || areaKey != null) {
            JsonObject city = s.find("cities", "key", cityKey);
            if (city == null || !StubServer.text(city, "country").equalsIgnoreCase(text(carrier, "country")))
                throw StubServer.fail(400, "unknown city");
            if (!containsKey(city.getAsJsonArray("areas"), areaKey))
                throw StubServer.fail(400, "area is not in city");
        }
        String birth = req.param("dateOfBirth");
        if (birth != null && !birth.matches(DATE))
            throw StubServer.fail(400, "dateOfBirth is not a date");
        JsonArray languages = keys(req, "spokenLanguages", "languages");
        JsonArray nationalities = keys(req, "nationalities", "nationalities");
        JsonArray secondary = secondaryNumbers(req);
        String vehicleType = req.param("vehicleType");
        if (vehicleType != null && s.find("vehicleTypes", "key", vehicleType) == null)
            throw StubServer.fail(400, "unknown vehicleType");
        JsonArray accessories = keys(req, "accessories", "vehicleAccessories");
        String plate = req.param("vehiclePlateNumber");
        if (req.field("vehiclePlateNumber") != null && plate == null)
            throw StubServer.fail(400, "vehiclePlateNumber is required");

        if (name != null) carrier.addProperty("fullName", name);
        if (cityKey != null) {
            carrier.addProperty("city", cityKey);
            carrier.addProperty("area", areaKey);
        }
        if (req.field("dateOfBirth") != null) profile.addProperty("dateOfBirth", birth == null ? "" : birth);
        if (languages != null) profile.add("spokenLanguages", languages);
        if (nationalities != null) profile.add("nationalities", nationalities);
        if (secondary != null) profile.add("secondaryMobileNumbers", secondary);
        if (vehicleType != null) carrier.addProperty("vehicleType", vehicleType);
        if (accessories != null) carrier.add("accessories", accessories);
        if (plate != null) carrier.addProperty("plateNumber", plate);
        return StubServer.obj("isUpdated", true, "accountKey", key(carrier));
    }

    /** A list of known keys of the lookup list, or null when the field is not sent. */
    private JsonArray keys(StubServer.Req req, String field, String lookup) {
        JsonElement given = req.field(field);
        if (given == null)
            return null;
        if (!given.isJsonArray())
            throw StubServer.fail(400, field + " must be a list");
        JsonArray out = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            if (!e.isJsonPrimitive() || s.find(lookup, "key", e.getAsString()) == null)
                throw StubServer.fail(400, "unknown " + field + " " + e);
            out.add(e.getAsString());
        }
        return out;
    }

    /** [{key?, mobileNumber, countryCode}], each number valid for its country; new ones get a key. */
    private JsonArray secondaryNumbers(StubServer.Req req) {
        JsonElement given = req.field("secondaryMobileNumbers");
        if (given == null)
            return null;
        if (!given.isJsonArray())
            throw StubServer.fail(400, "secondaryMobileNumbers must be a list");
        JsonArray out = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject number = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String mobile = StubServer.text(number, "mobileNumber");
            JsonObject country = s.find("countries", "key", StubServer.text(number, "countryCode"));
            if (mobile == null || country == null || !mobile.matches(StubServer.text(country, "mobileRegex")))
                throw StubServer.fail(400, "invalid secondary mobile number");
            String key = StubServer.text(number, "key");
            out.add(StubServer.obj("key", key != null ? key : s.newKey("secondaryMobileNumbers", "smn"),
                    "countryCode", StubServer.text(country, "key").toLowerCase(), "mobileNumber", mobile));
        }
        return out;
    }

    // ---- documents ----

    /**
     * {AccountKey, Documents: [{Object (base64), Extension, key (document type)}]}: each replaces
     * the account's document of that type.
     */
    private JsonElement uploadDocuments(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = carrierFor(caller, req.require("AccountKey"));
        JsonElement documents = req.field("Documents");
        if (documents == null || !documents.isJsonArray() || documents.getAsJsonArray().size() == 0)
            throw StubServer.fail(400, "Documents must be a list of documents");
        JsonArray checked = new JsonArray();
        for (JsonElement e : documents.getAsJsonArray()) {
            JsonObject doc = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String type = StubServer.text(doc, "key");
            if (type == null || !containsText(s.list("carrierDocumentTypes"), type))
                throw StubServer.fail(400, "unknown document type " + type);
            String extension = StubServer.text(doc, "Extension");
            if (extension == null || !extension.matches("\\.[A-Za-z0-9]{1,5}"))
                throw StubServer.fail(400, "bad Extension");
            try {
                if (Base64.getDecoder().decode(StubServer.text(doc, "Object")).length == 0)
                    throw StubServer.fail(400, "empty Object");
            } catch (IllegalArgumentException | NullPointerException bad) {
                throw StubServer.fail(400, "Object is not base64");
            }
            checked.add(doc);
        }
        JsonArray stored = new JsonArray();
        for (JsonElement e : checked) {
            JsonObject doc = e.getAsJsonObject();
            String type = StubServer.text(doc, "key");
            JsonObject old = null;
            for (JsonElement d : s.list("accountDocuments"))
                if (key(carrier).equals(text(d.getAsJsonObject(), "accountKey"))
                        && type.equals(text(d.getAsJsonObject(), "type")))
                    old = d.getAsJsonObject();
            if (old != null)
                s.list("accountDocuments").remove(old);
            String docKey = s.newKey("accountDocuments", "doc");
            JsonObject saved = StubServer.obj("key", docKey, "accountKey", key(carrier), "type", type,
                    "name", type + StubServer.text(doc, "Extension"), "extension", StubServer.text(doc, "Extension"),
                    "_object", StubServer.text(doc, "Object"));
            s.list("accountDocuments").add(saved);
            stored.add(document(saved));
        }
        return stored;
    }

    /** ?accountKey: [{name, url, extension, key, type}]; url is the stored file. */
    private JsonElement accountDocuments(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = carrierFor(caller, req.require("accountKey"));
        JsonArray out = new JsonArray();
        for (JsonElement d : s.list("accountDocuments"))
            if (key(carrier).equals(text(d.getAsJsonObject(), "accountKey")))
                out.add(document(d.getAsJsonObject()));
        return out;
    }

    private JsonObject document(JsonObject saved) {
        try {
            if (storage == null)
                storage = Files.createTempDirectory("stub-storage");
            Path file = storage.resolve(text(saved, "key") + text(saved, "extension"));
            if (!Files.exists(file))
                Files.write(file, Base64.getDecoder().decode(text(saved, "_object")));
            return StubServer.obj("name", text(saved, "name"), "url", file.toUri().toString(),
                    "extension", text(saved, "extension"), "key", text(saved, "key"), "type", text(saved, "type"));
        } catch (IOException e) {
            throw StubServer.fail(500, "storage: " + e);
        }
    }

    // ---- tags ----

    /** {EntityKey, tags: [{key, name, category}]}: the entity's tags of each sent category become these. */
    private JsonElement addTags(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = carrierFor(caller, req.require("EntityKey"));
        JsonElement tags = req.field("tags");
        if (tags == null || !tags.isJsonArray())
            throw StubServer.fail(400, "tags must be a list");
        JsonArray wanted = new JsonArray();
        for (JsonElement e : tags.getAsJsonArray()) {
            JsonObject tag = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject known = s.find("tags", "key", StubServer.text(tag, "key"));
            if (known == null || !tag.has("category") || tag.get("category").getAsInt() != known.get("category").getAsInt())
                throw StubServer.fail(400, "unknown tag " + e);
            wanted.add(StubServer.text(known, "key"));
        }
        JsonObject entity = s.find("entityTags", "entityKey", key(carrier));
        if (entity == null) {
            entity = StubServer.obj("entityKey", key(carrier), "tags", new JsonArray());
            s.list("entityTags").add(entity);
        }
        // the category the request speaks for (with no tags: the load preferences, 3) is replaced
        int category = tags.getAsJsonArray().size() > 0
                ? tags.getAsJsonArray().get(0).getAsJsonObject().get("category").getAsInt() : 3;
        JsonArray kept = new JsonArray();
        for (JsonElement t : entity.getAsJsonArray("tags")) {
            JsonObject known = s.find("tags", "key", t.getAsString());
            if (known != null && known.get("category").getAsInt() != category)
                kept.add(t);
        }
        kept.addAll(wanted);
        entity.add("tags", kept);
        return tagsOf(entity, null, req.lang());
    }

    /** ?entityKey&category: {tags: [{key, name, category}]}. */
    private JsonElement getTags(StubServer.Req req) {
        JsonObject caller = s.auth(req);
        JsonObject carrier = carrierFor(caller, req.require("entityKey"));
        String category = req.param("category");
        if (category != null && !category.matches("\\d+"))
            throw StubServer.fail(400, "category must be a number");
        JsonObject entity = s.find("entityTags", "entityKey", key(carrier));
        return tagsOf(entity, category == null ? null : Integer.valueOf(category), req.lang());
    }

    private JsonObject tagsOf(JsonObject entity, Integer category, String lang) {
        JsonArray out = new JsonArray();
        if (entity != null)
            for (JsonElement t : entity.getAsJsonArray("tags")) {
                JsonObject known = s.find("tags", "key", t.getAsString());
                if (known != null && (category == null || known.get("category").getAsInt() == category))
                    out.add(known);
            }
        return StubServer.obj("tags", StubServer.localize(out, lang));
    }

    // ---- vehicle categories ----

    /** The categories with their truck types for the request's country ([{key, name, vehicleTypes}]). */
    private JsonElement vehicleCategories(StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("vehicleCategories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray types = new JsonArray();
            for (JsonElement k : category.getAsJsonArray("vehicleTypes")) {
                JsonObject type = s.find("vehicleTypes", "key", k.getAsString());
                if (type != null) types.add(type);
            }
            types = StaticRoutes.forCountry(types, req.country());
            if (types.size() == 0) continue;
            JsonObject copy = category.deepCopy();
            copy.add("vehicleTypes", types);
            out.add(copy);
        }
        return StubServer.localize(out, req.lang());
    }

    // ---- helpers ----

    /**
     * The carrier account of the key, when the caller may act for it: the carrier itself, its
     * partner, or GO. 404 for no such carrier, 403 otherwise.
     */
    private JsonObject carrierFor(JsonObject caller, String carrierKey) {
        JsonObject carrier = s.find("accounts", "key", carrierKey);
        if (carrier == null || !hasRole(carrier, StubServer.ROLE_CARRIER))
            throw StubServer.fail(404, "no such carrier");
        if (carrier != caller && !key(caller).equals(text(carrier, "partnerKey"))
                && !hasRole(caller, StubServer.ROLE_GO_OPS, StubServer.ROLE_GO_MANAGER))
            throw StubServer.fail(403, "not your carrier");
        return carrier;
    }

    /** The carrier's "carrierProfiles" entry, made empty on first use. */
    private JsonObject profileOf(JsonObject carrier) {
        JsonObject profile = s.find("carrierProfiles", "accountKey", key(carrier));
        if (profile == null) {
            profile = StubServer.obj("accountKey", key(carrier), "dateOfBirth", "");
            s.list("carrierProfiles").add(profile);
        }
        return profile;
    }

    private static String partnerEntityName(JsonObject partner) {
        for (JsonElement r : partner.getAsJsonArray("roles"))
            if (containsText(r.getAsJsonObject().getAsJsonArray("roleKeys"), StubServer.ROLE_PARTNER))
                return text(r.getAsJsonObject(), "entityName");
        return "";
    }



    /** The field's text, "" when absent or null. */
    private static String text(JsonObject o, String field) {
        String value = StubServer.text(o, field);
        return value == null ? "" : value;
    }

    private static JsonArray list(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }


}
