/*
 * Turns server JSON, given as Gson trees, into the app's model objects, with one public parse
 * method per response shape. Keys in the JSON, such as vehicle type, deposit category, city, area
 * and accessory, are resolved against reference lists cached in preferences, so those lists must
 * be stored before parsing. parseCarriersLocations joins tracking JSON with shipments the caller
 * already holds, using searchInShipments and parseLatLng. parseShippers is the exception: it reads
 * a raw JSON string with Moshi.
 */
package com.evdezo.go.utilities.helper;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;
import com.evdezo.go.GoApplication;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.CommentsModel;
import com.evdezo.go.model.DepositModel;
import com.evdezo.go.model.PartnerModel;
import com.evdezo.go.model.Shipper;
import com.evdezo.go.model.TrackingModel;
import com.evdezo.go.model.VersionValidateModel;
import com.evdezo.go.ui.activities.shipment_details.deposits.EnumDepositStatus;
import com.evdezo.identity_module.enums.EnumAccountStates;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParseHelper extends APIParseHelper {
    /**
     * Read from the application at construction time, so the application context must already
     * exist; the PreferenceHelper below is built from it.
     */
    private Context context = GoApplication.getAppContext();
    private PreferenceHelper preferenceHelper = new PreferenceHelper(context);

    public VersionValidateModel parseUpdateVersion(JsonObject jsonObject) {
        VersionValidateModel versionValidateModel = new VersionValidateModel();
        // Only releaseNotes is checked for JSON null; a null value in the other three fields makes
        // the getter throw.
        versionValidateModel.setUpToDate(jsonObject.get("isUpToDate").getAsBoolean());
        versionValidateModel.setForceUpdate(jsonObject.get("forceUpdate").getAsBoolean());
        versionValidateModel.setUrl(jsonObject.get("applicationUrl").getAsString());
        if (!jsonObject.get("releaseNotes").isJsonNull())
            versionValidateModel.setReleaseNote(jsonObject.get("releaseNotes").getAsString());
        return versionValidateModel;
    }

    public ArrayList<Carrier> parseGetCarriers(JsonArray jsonArray) {
        ArrayList<Carrier> carriers = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Carrier carrier = new Carrier();
            carrier.setKey(jsonObject.get("key").getAsString());
            carrier.setFullName(jsonObject.get("name").getAsString());
            carrier.setMobileNumber(jsonObject.get("mobile").getAsString());
            // A null vehicleType gives the shared empty model; otherwise the key is combined with
            // the cached vehicle list.
            if (!jsonObject.get("vehicleType").isJsonNull())
                carrier.setVehicleType(new BaseModel(jsonObject.get("vehicleType").getAsString(), preferenceHelper.getVehicles()));
            else
                carrier.setVehicleType(BaseModel.getEmptyModel());
            // The numeric state is mapped through EnumAccountStates.findByValue.
            carrier.setEnumAccountStates(EnumAccountStates.findByValue(jsonObject.get("state").getAsInt()));
            carriers.add(carrier);
        }
        return carriers;
    }

    public ArrayList<String> parseDocuments(JsonArray jsonArray) {
        ArrayList<String> documentsUrl = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray)
            documentsUrl.add(jsonElement.getAsJsonObject().get("url").getAsString());
        return documentsUrl;
    }

    public String parseNewDocumentUrl(JsonArray jsonArray) {
        // Only the first element is read, and an empty array throws IndexOutOfBoundsException.
        return jsonArray.get(0).getAsString();
    }

    public ArrayList<CommentsModel> parseGetComments(JsonArray jsonArray) {
        ArrayList<CommentsModel> comments = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            CommentsModel commentsModel = new CommentsModel();
            commentsModel.setCommenterKey(jsonObject.get("commenterKey").getAsString());
            commentsModel.setCommenterName(jsonObject.get("commenterName").getAsString());
            commentsModel.setEntityName(jsonObject.get("entityName").getAsString());
            commentsModel.setComment(jsonObject.get("content").getAsString());
            // The createdOn text is turned into a Date by the shared date utility.
            commentsModel.setDate(UtilitiesDates.convertStringToDefaultDate(jsonObject.get("createdOn").getAsString()));
            comments.add(commentsModel);
        }
        return comments;
    }

    public ArrayList<DepositModel> parseGetDeposits(JsonArray jsonArray) {
        ArrayList<DepositModel> deposits = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            DepositModel depositModel = new DepositModel();
            depositModel.setKey(jsonObject.get("key").getAsString());
            // The category key is looked up in the cached deposit types.
            depositModel.setDepositTypeBaseModel(BaseModel.searchInBaseModelByKey(jsonObject.get("category").getAsString(), preferenceHelper.getDeposits()));
            depositModel.setValue(jsonObject.get("value").getAsString());
            depositModel.setStatus(EnumDepositStatus.findByValue(jsonObject.get("status").getAsInt()));
            // A null comment is skipped, because getAsString on JsonNull is unsupported.
            if (!jsonObject.get("comment").isJsonNull())
                depositModel.setComment(jsonObject.get("comment").getAsString());
            deposits.add(depositModel);
        }
        return deposits;
    }

    public ArrayList<PartnerModel> parseGetAllUsers(JsonArray jsonArray) {
        ArrayList<PartnerModel> entities = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            PartnerModel partner = new PartnerModel();
            partner.setEntityName(jsonObject.get("entityName").getAsString());
            partner.setEntityNumber(jsonObject.get("entityKey").getAsString());
            // A missing or non-array "accounts" becomes an empty array, so the block below is
            // skipped and the partner keeps only its entity name and key.
            JsonArray accountsArray = jsonObject.get("accounts") != null && jsonObject.get("accounts").isJsonArray() ? jsonObject.getAsJsonArray("accounts") : new JsonArray();
            if (!accountsArray.isJsonNull() && accountsArray.size() > 0) {
                // Only the first account supplies the key, name and mobile number; any further
                // accounts are ignored.
                JsonObject accountObject = accountsArray.get(0).getAsJsonObject();
                partner.setKey(accountObject.get("key").getAsString());
                partner.setName(accountObject.get("name").getAsString());
                partner.setMobileNumber(accountObject.get("mobileNumber").getAsString());
            }
            entities.add(partner);
        }
        return entities;
    }

    public Carrier parseGetProfile(JsonObject jsonObject, Carrier carrier) {
        carrier.setFullName(jsonObject.get("name").getAsString());
        // Keeps the date part of an ISO timestamp, for example "1990-05-01T00:00:00" becomes
        // "1990-05-01".
        carrier.setDateOfBirth(jsonObject.get("dateOfBirth").getAsString().split("T")[0]);
        BaseModelWithList city = BaseModelWithList.searchByKey(jsonObject.get("city").getAsString(), preferenceHelper.getCities());
        carrier.setCityModel(city);
        // The area is searched only within the matched city's own list, so it depends on the city
        // lookup above.
        carrier.setAreaModel(BaseModel.searchInBaseModelByKey(jsonObject.get("area").getAsString(), city.getBaseModelArrayList()));
        carrier.setAccessoriesList(parseAccessories(jsonObject.get("accessories").getAsJsonArray()));
        return carrier;
    }

    private ArrayList<BaseModel> parseAccessories(JsonArray jsonArray) {
        ArrayList<BaseModel> accessories = new ArrayList<>();
        // Reads the accessory reference list from the same "GO" preference name that
        // PreferenceHelper uses.
        ArrayList<BaseModel> accessoryModels = new BaseModelPreferenceHelper(GoApplication.getAppContext(), "GO").getAccessories();
        for (JsonElement jsonElement : jsonArray)
            accessories.add(BaseModel.searchInBaseModelByKey(jsonElement.getAsString(), accessoryModels));
        return accessories;
    }

    public PartnerModel parsePartnerProfile(JsonObject jsonObject) {
        PartnerModel partner = new PartnerModel();
        partner.setEntityName(jsonObject.get("partnerEntityName").getAsString());
        partner.setName(jsonObject.get("partnerName").getAsString());
        partner.setMobileNumber(jsonObject.get("partnerMobileNumber").getAsString());
        return partner;
    }

    public String parseAddCarrier(JsonObject jsonObject) {
        return jsonObject.get("accountKey").getAsString();
    }

    public ArrayList<TrackingModel> parseCarriersLocations(JsonArray jsonArray, ArrayList<TransactionModel> shipments) {
        ArrayList<TrackingModel> carriersLocations = new ArrayList<>();
        TransactionModel shipmentModel;
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String shipmentKey = jsonObject.get("key").getAsString();

            // The key is matched case-insensitively; when no shipment matches, the model gets only
            // the key, bearing, speed and location, with no carrier or status.
            shipmentModel = searchInShipments(shipmentKey, shipments);
            TrackingModel trackingModel = new TrackingModel();
            trackingModel.setTransactionKey(shipmentKey);
            if (shipmentModel != null) {
                trackingModel.setCarrierModel(shipmentModel.getCarrierModel());
                trackingModel.setEnumShipmentStatus(shipmentModel.getEnumShiftStatus());
            }
            trackingModel.setBearing(jsonObject.get("bearing").getAsFloat());
            trackingModel.setSpeed(jsonObject.get("speed").getAsFloat());
            trackingModel.setLocation(parseLatLng(jsonObject.get("location")));

            carriersLocations.add(trackingModel);
        }

        return carriersLocations;
    }

    /**
     * Linear scan that returns the first match, or null if none matches.
     */
    private TransactionModel searchInShipments(String shipmentKey, ArrayList<TransactionModel> shipments) {
        for (TransactionModel model : shipments)
            if (shipmentKey.equalsIgnoreCase(model.getKey()))
                return model;
        return null;
    }

    private LatLng parseLatLng(JsonElement jsonElement) {
        // A missing "location" field gives a null LatLng instead of an exception.
        if (jsonElement == null)
            return null;

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return new LatLng(jsonObject.get("latitude").getAsDouble(), jsonObject.get("longitude").getAsDouble());
    }

    public List<Shipper> parseShippers(String shippers) {
        Moshi moshi = new Moshi.Builder().build();
        // Moshi needs the parameterized List<Shipper> type to build an adapter for the whole list.
        Type type = Types.newParameterizedType(List.class, Shipper.class);
        JsonAdapter<List<Shipper>> jsonAdapter = moshi.adapter(type);

        List<Shipper> shippersList = new ArrayList<>();

        try {
            // If reading throws an IOException, the empty list created above is returned; other
            // exceptions propagate.
            shippersList = jsonAdapter.fromJson(shippers);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return shippersList;
    }

}
