/*
 * Turns Gson JSON objects for transactions into TransactionModel objects, resolving key strings
 * against lookup lists held by BaseModelPreferenceHelper, such as commodities, vehicles and
 * pricing units. parseTransactions maps each array element to a new model, while
 * parseCurrentTransactions fills a given holder so the controller's model is updated in place.
 * Small private helpers read single fields and are reused by parseTransactionReference on the
 * nested reference object. Many members are read without a presence check; for an absent member
 * Gson's get returns null, and the next call on it throws a NullPointerException.
 */
package com.evdezo.transactions_api_module.controllers.get_transaction_details;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.base_module.utilities.helper.parse_helpers.AddressesParseHelper;
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;
import com.evdezo.transactions_api_module.enums.EnumCarrierPaymentStatus;
import com.evdezo.transactions_api_module.enums.EnumDocumentStatus;
import com.evdezo.transactions_api_module.enums.EnumGroupedPaymentStatus;
import com.evdezo.transactions_api_module.enums.EnumPaymentStatus;
import com.evdezo.transactions_api_module.model.AccountManager;
import com.evdezo.transactions_api_module.model.CarrierBaseModel;
import com.evdezo.transactions_api_module.model.FinancialBreakdownSummary;
import com.evdezo.transactions_api_module.model.JobsStatusBreakdownModel;
import com.evdezo.transactions_api_module.model.ShipperModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.model.TransactionReferenceModel;

import java.util.ArrayList;
import java.util.Map;

public class GetTransactionDetailsParseHelper extends AddressesParseHelper {

    /**
     * Each element must be a JSON object; every element gets its own new TransactionModel, so the
     * list holds one entry per element in array order.
     */
    public ArrayList<TransactionModel> parseTransactions(JsonArray jJsonArray, BaseModelPreferenceHelper preferenceHelper) {
        ArrayList<TransactionModel> transactionModels = new ArrayList<>();
        for (JsonElement jJsonElement : jJsonArray) {
            TransactionModel fromJsonObjectForNew = parseCurrentTransactions(jJsonElement.getAsJsonObject(), preferenceHelper, new TransactionModel());
            transactionModels.add(fromJsonObjectForNew);
        }
        return transactionModels;
    }

    /**
     * Writes into and returns the same holder, creating one only when it is null; fields whose
     * member is absent or JSON null keep the holder's earlier value, except status, document
     * status and driver rating, which get explicit defaults below.
     */
    TransactionModel parseCurrentTransactions(JsonObject jObject, BaseModelPreferenceHelper preferenceHelper, TransactionModel transactionModelHolder) {

        if (transactionModelHolder == null)
            transactionModelHolder = new TransactionModel();

        TransactionModel shiftModel = transactionModelHolder;
        shiftModel.setKey(parseKey(jObject));
        if (jObject.has("isGeoFenced")) {
            shiftModel.setGeofenced(jObject.get("isGeoFenced").getAsBoolean());
        }

        if (jObject.has("jobKey") && !jObject.get("jobKey").isJsonNull())
            shiftModel.setJobKey(jObject.get("jobKey").getAsString());

        if (jObject.has("shipperKey") && !jObject.get("shipperKey").isJsonNull())
            shiftModel.setShipperKey(jObject.get("shipperKey").getAsString());

        shiftModel.setId(parseId(jObject));
        if (jObject.has("accountManager")
                && !jObject.get("accountManager").isJsonNull())
            shiftModel.setAccountManager(parseAccountManager(jObject));
        // "status" must be present; a JSON null falls back to EnumShipmentStatus.NEW rather than
        // keeping the previous status.
        if (!jObject.get("status").isJsonNull())
            shiftModel.setEnumShiftStatus(EnumShipmentStatus.findByValue(jObject.get("status").getAsString()));
        else
            shiftModel.setEnumShiftStatus(EnumShipmentStatus.NEW);

        // A JSON null documentsStatus clears any document status already on the holder.
        if (!jObject.get("documentsStatus").isJsonNull()) {
            shiftModel.setDocumentStatus(EnumDocumentStatus.Companion.findDocumentStatusByKey(jObject.get("documentsStatus").getAsString()));
        } else {
            shiftModel.setDocumentStatus(null);
        }
        shiftModel.setEnumTransactionType(EnumTransactionType.findByValue(jObject.get("type").getAsString()));

        // commodity, vehicleType, containerType and, when not null, shippingLine and
        // customsProcedure are keys looked up in the matching preference list, not objects parsed
        // from the JSON.
        shiftModel.setCommodityModel(BaseModel.searchInBaseModelByKey(jObject.get("commodity").getAsString(), preferenceHelper.getCommodities()));

        shiftModel.setPricingUnit(getCorrespondingPricingUnit(jObject, preferenceHelper));

        shiftModel.setWeight(jObject.get("weight").getAsDouble());
        shiftModel.setPrice(parsePrice(jObject));
        shiftModel.setBonus(parseBonus(jObject));
        shiftModel.setSellingPrice(parseSellingPrice(jObject));
        if (jObject.has("returnPrice")
                 && !jObject.get("returnPrice").isJsonNull()) {
            shiftModel.setReturnPrice(jObject.get("returnPrice").getAsDouble());
        }
        if (jObject.has("distance")
                && !jObject.get("distance").isJsonNull()) {
            shiftModel.setDistance(jObject.get("distance").getAsDouble());
        }

        if (jObject.has("order")
                && !jObject.get("order").isJsonNull()) {
            int order = jObject.get("order").getAsInt();

            // Negative orders are clamped, so "order": -3 is stored as 0 while 4 stays 4.
            if (order < 0) {
                order = 0;
            }
            shiftModel.setOrder(order);
        }
        // When a rating is present, driverRatingComment is read too and must hold a string; a
        // missing or null rating resets the rating to 0.0.
        if (jObject.has("driverRating") && !jObject.get("driverRating").isJsonNull()) {
            shiftModel.setDriverRating(jObject.get("driverRating").getAsFloat());
            shiftModel.setDriverRatingComment(jObject.get("driverRatingComment").getAsString());
        } else
            shiftModel.setDriverRating(0.0f);
        shiftModel.setVehicleType(BaseModel.searchInBaseModelByKey(jObject.get("vehicleType").getAsString(), preferenceHelper.getVehicles()));
        shiftModel.setAddressesList(parseTransactionLocations(jObject.get("addresses").getAsJsonArray(), preferenceHelper));

        if (jObject.has("carriers") && !jObject.get("carriers").isJsonNull())
            shiftModel.setCarriersKeys(parseCarriers(jObject.get("carriers").getAsJsonArray()));

        if (jObject.has("vehicleAccessories") && !jObject.get("vehicleAccessories").isJsonNull())
            shiftModel.setAccessoriesList(parseAccessories(jObject.get("vehicleAccessories").getAsJsonArray(), preferenceHelper));

        if (!jObject.get("shippingLine").isJsonNull())
            shiftModel.setShippingLine(BaseModel.searchInBaseModelByKey(jObject.get("shippingLine").getAsString(), preferenceHelper.getShippingLines()));

        if (!jObject.get("customsProcedure").isJsonNull())
            shiftModel.setCustomsProcedures(BaseModel.searchInBaseModelByKey(jObject.get("customsProcedure").getAsString(), preferenceHelper.getCustomProcedures()));

        shiftModel.setContainerType(BaseModel.searchInBaseModelByKey(jObject.get("containerType").getAsString(), preferenceHelper.getContainersTypes()));

        if (jObject.has("containerId") && !jObject.get("containerId").isJsonNull())
            shiftModel.setContainerId(jObject.get("containerId").getAsString());

        if (jObject.has("leg") && !jObject.get("leg").isJsonNull())
            shiftModel.setEnumLegTypes(jObject.get("leg").getAsString());

        if (jObject.has("country") && !jObject.get("country").isJsonNull())
            shiftModel.setEnumCountry(jObject.get("country").getAsString());

        // Comparing get with null is only a presence check, the same as has.
        if (jObject.get("numberOfBids") != null)
            shiftModel.setNumberOfBids(jObject.get("numberOfBids").getAsInt());
        if (jObject.has("numberOfAvailableTransactions"))
            shiftModel.setNumberOfAvailableTransactions(jObject.get("numberOfAvailableTransactions").getAsInt());

        // boslaAddress and bookingNumber must be present members; only a JSON null value skips
        // them.
        if (!jObject.get("boslaAddress").isJsonNull())
            shiftModel.setBoslaAddress(parseTransactionLocation(jObject.get("boslaAddress").getAsJsonObject(), preferenceHelper));

        if (!jObject.get("bookingNumber").isJsonNull())
            shiftModel.setBookingNumber(jObject.get("bookingNumber").getAsString());

        if (jObject.get("confirmed") != null)
            shiftModel.setConfirmed(jObject.get("confirmed").getAsBoolean());
        if (jObject.has("numberOfTransactions"))
            shiftModel.setJobsStatusBreakdownModel(parseJobsBreakdownModel(jObject));
        // A carrier model is set on every parse, possibly an empty one.
        shiftModel.setCarrierModel(parseCarrierModel(jObject));
        if (jObject.has("carrierNetPrice"))
            shiftModel.setCarrierNetPrice(jObject.get("carrierNetPrice").getAsLong());

        if (jObject.has("bidStatus") && !jObject.get("bidStatus").isJsonNull())
            shiftModel.setBidStatus(EnumBiddingStatus.findByValue(jObject.get("bidStatus").getAsInt()));

        // The same paymentStatus string is resolved into both the detailed and the grouped payment
        // enums.
        if(!jObject.get("paymentStatus").isJsonNull()){
            shiftModel.setEnumPaymentStatus(EnumPaymentStatus.Companion.findPaymentStatusByKey(jObject.get("paymentStatus").getAsString()));
            shiftModel.setEnumGroupedPaymentStatus(EnumGroupedPaymentStatus.Companion.findPaymentStatusByKey(jObject.get("paymentStatus").getAsString()));
        }
        if(jObject.has("carrierPaymentStatus") && !jObject.get("carrierPaymentStatus").isJsonNull()){
            shiftModel.setEnumCarrierPaymentStatus(EnumCarrierPaymentStatus.findCarrierPaymentStatusByKey(jObject.get("carrierPaymentStatus").getAsString()));
        }
        if (jObject.has("paydayDate") && !jObject.get("paydayDate").isJsonNull())
            shiftModel.setPaydayDate(jObject.get("paydayDate").getAsString());

        if (jObject.has("financialBreakdownSummary") && !jObject.get("financialBreakdownSummary").isJsonNull())
            shiftModel.setFinancialBreakdownSummary(parseFinancialBreakdownSummary(jObject.get("financialBreakdownSummary").getAsJsonObject()));

        if (jObject.has("isRecommended"))
            shiftModel.setRecommended(jObject.get("isRecommended").getAsBoolean());

        // Shipper data comes from the top-level fields when shipperName is set, otherwise from the
        // first transaction of the first batch, and stays unchanged when that batch is empty.
        if (jObject.has("shipperName") && !jObject.get("shipperName").isJsonNull()) {
            shiftModel.setShipperModel(parseShipper(jObject));
        }else if (jObject.has("batches") && !jObject.get("batches").isJsonNull()) {
          JsonObject firstTransactionObject =   getFirstTransactionOrNull(jObject.get("batches").getAsJsonObject());
          if (firstTransactionObject!=null){
              shiftModel.setShipperModel(parseShipper(firstTransactionObject));
          }
        }
        if (jObject.has("gensetAddress") && !jObject.get("gensetAddress").isJsonNull())
            shiftModel.setGensetAddress(parseGensetAddressName(jObject.get("gensetAddress").getAsJsonObject()));
        // Always overwritten, so an absent "return" resets the flag to false.
        shiftModel.setReturnLoad(parseReturnLoadFlag(jObject));
        if (jObject.has("transactionReferenceModel") && !jObject.get("transactionReferenceModel").isJsonNull())
            shiftModel.setTransactionReferenceModel(parseTransactionReference(jObject.get("transactionReferenceModel").getAsJsonObject(), preferenceHelper));
        return shiftModel;
    }

    private JsonObject getFirstTransactionOrNull(JsonObject batchesJsonObject) {
        // Only the first batch is looked at
        for (Map.Entry<String, JsonElement> entry : batchesJsonObject.entrySet()) {
               // Each batch value must be a JSON array.
               JsonArray jJsonArrayTransactions = entry.getValue().getAsJsonArray();
                // With batches {"a": [], "b": [t]} the first entry "a" is empty, so the loop
                // breaks and null is returned although "b" holds a transaction.
                if (jJsonArrayTransactions.size()>0){
                  return jJsonArrayTransactions.get(0).getAsJsonObject();
                }
                break;
        }
        return  null;
    }

    private AccountManager parseAccountManager(JsonObject jJsonObject) {
        AccountManager accountManager = new AccountManager();
        // accountManagerNumber must be present and hold a string whenever accountManager is
        // non-null.
        accountManager.setName(jJsonObject.get("accountManager").getAsString());
        accountManager.setNumber(jJsonObject.get("accountManagerNumber").getAsString());
        return accountManager;
    }

    private ArrayList<BaseModel> parseAccessories(JsonArray jArray, BaseModelPreferenceHelper preferenceHelper) {
        ArrayList<BaseModel> accessorries = new ArrayList<>();
        ArrayList<BaseModel> preferenceAccessories = preferenceHelper.getAccessories();
        for (JsonElement jJsonElement : jArray) {
            // Each entry must be a string key; the results keep the JSON array order.
            accessorries.add(BaseModel.searchInBaseModelByKey(jJsonElement.getAsString(), preferenceAccessories));
        }
        return accessorries;
    }

    private JobsStatusBreakdownModel parseJobsBreakdownModel(JsonObject jJsonObject) {
        JobsStatusBreakdownModel jobsStatusBreakdownModel = new JobsStatusBreakdownModel();
        // All five counters must be present; the caller reaches this only when
        // numberOfTransactions exists.
        jobsStatusBreakdownModel.setNumberOfTransactions(jJsonObject.get("numberOfTransactions").getAsInt());
        jobsStatusBreakdownModel.setNewTransactions(jJsonObject.get("numberOfNewTransactions").getAsInt());
        jobsStatusBreakdownModel.setInProgressTransactions(jJsonObject.get("numberOfInProgressTransactions").getAsInt());
        jobsStatusBreakdownModel.setCompletedTransactions(jJsonObject.get("numberOfCompletedTransactions").getAsInt());
        jobsStatusBreakdownModel.setCancelledTransactions(jJsonObject.get("numberOfCancelledTransactions").getAsInt());
        return jobsStatusBreakdownModel;
    }

    /**
     * Returns a non-null model in every case, left empty when carrierName is absent or null;
     * carrierNumber must be present whenever carrierName is set.
     */
    private CarrierBaseModel parseCarrierModel(JsonObject jJsonObject) {
        CarrierBaseModel carrierBaseModel = new CarrierBaseModel();
        if (jJsonObject.has("carrierName") && !jJsonObject.get("carrierName").isJsonNull()) {
            carrierBaseModel.setFullName(jJsonObject.get("carrierName").getAsString());
            if (!jJsonObject.get("carrierNumber").isJsonNull())
                carrierBaseModel.setMobileNumber(jJsonObject.get("carrierNumber").getAsString());
        }
        return carrierBaseModel;
    }


    private FinancialBreakdownSummary parseFinancialBreakdownSummary(JsonObject jsonObject) {
        FinancialBreakdownSummary financialBreakdownSummary = new FinancialBreakdownSummary();
        // All five amounts must be present and are read as longs.
        financialBreakdownSummary.setFees(jsonObject.get("fees").getAsLong());
        financialBreakdownSummary.setTotal(jsonObject.get("total").getAsLong());
        financialBreakdownSummary.setDeposits(jsonObject.get("deposits").getAsLong());
        financialBreakdownSummary.setPrice(jsonObject.get("price").getAsLong());
        financialBreakdownSummary.setDeductions(jsonObject.get("deductions").getAsLong());
        return financialBreakdownSummary;
    }

    private ArrayList<String> parseCarriers(JsonArray jArray) {
        ArrayList<String> carriersIds = new ArrayList<>();

        for (JsonElement jJsonElement : jArray) {
            // Each element must be a JSON primitive that Gson can read as a string.
            carriersIds.add(jJsonElement.getAsString());
        }
        return carriersIds;
    }

    /**
     * Works on either the top-level object or a batch transaction; each of the four fields is
     * optional, and a missing one leaves that ShipperModel field unset.
     */
    private ShipperModel parseShipper(JsonObject jJsonObject) {
        ShipperModel shipperModel = new ShipperModel();
        if (jJsonObject.has("shipperKey") && !jJsonObject.get("shipperKey").isJsonNull())
            shipperModel.setKey(jJsonObject.get("shipperKey").getAsString());
        if (jJsonObject.has("shipperName") && !jJsonObject.get("shipperName").isJsonNull())
            shipperModel.setName(jJsonObject.get("shipperName").getAsString());
        if (jJsonObject.has("shipperEntityKey") && !jJsonObject.get("shipperEntityKey").isJsonNull())
            shipperModel.setEntityKey(jJsonObject.get("shipperEntityKey").getAsString());
        if (jJsonObject.has("shipperEntityName") && !jJsonObject.get("shipperEntityName").isJsonNull())
            shipperModel.setEntityName(jJsonObject.get("shipperEntityName").getAsString());

        return shipperModel;
    }


    private String parseGensetAddressName(JsonObject jsonObject) {
        return jsonObject.get("name").getAsString();
    }

    /**
     * The first member's array must hold at least one transaction, whose carrierPricingUnit key is
     * then looked up in the pricing-unit list.
     */
    private BaseModel parsePricingUnit(JsonObject batchesJsonObject, BaseModelPreferenceHelper preferenceHelper) {
        String pricingUnitKey = "";
        for (Map.Entry<String, JsonElement> entry : batchesJsonObject.entrySet()) {
            JsonArray jJsonArrayTransactions = entry.getValue().getAsJsonArray();

            //Take the pricing unit of the first transaction in the first batch
            JsonObject jJsonObjectTransaction = jJsonArrayTransactions.get(0).getAsJsonObject();
            pricingUnitKey= jJsonObjectTransaction.get("carrierPricingUnit").getAsString();
            break;
        }
        return BaseModel.searchInBaseModelByKey(pricingUnitKey,preferenceHelper.getPricingUnits());
    }

    private TransactionReferenceModel parseTransactionReference(JsonObject jsonObject, BaseModelPreferenceHelper preferenceHelper) {
        // Reuses the top-level helpers on the nested object, so it also needs key, id, price and
        // bonus, plus either batches or carrierPricingUnit.
        return new TransactionReferenceModel(parseKey(jsonObject),
                parseId(jsonObject),
                getCorrespondingPricingUnit(jsonObject, preferenceHelper),
                parsePrice(jsonObject),
                parseSellingPrice(jsonObject),
                parseBonus(jsonObject),
                parseReturnLoadFlag(jsonObject));

    }
    private String parseKey(JsonObject jJsonObject) {
        return jJsonObject.get("key").getAsString();
    }

    private String parseId(JsonObject jJsonObject) {
        // "id" must be present; a JSON null id becomes a Java null.
        if (!jJsonObject.get("id").isJsonNull())
            return jJsonObject.get("id").getAsString();
        else
            return null;
    }

    private Double parsePrice(JsonObject jJsonObject) {
        // "price" is required and must be numeric; there is no default.
        return jJsonObject.get("price").getAsDouble();
    }

    private double parseSellingPrice(JsonObject jJsonObject) {
        // Only primitive values are read, so "sellingPrice": null, an object, an array or an
        // absent member each give 0.0.
        if (jJsonObject.has("sellingPrice") && jJsonObject.get("sellingPrice").isJsonPrimitive())
            return jJsonObject.get("sellingPrice").getAsDouble();
        else
            return 0.0;
    }

    private Boolean parseReturnLoadFlag(JsonObject jJsonObject) {
        // A present "return" must hold a value Gson can read as a boolean; absence gives false.
        if (jJsonObject.has("return"))
            return jJsonObject.get("return").getAsBoolean();
        else
            return false;
    }

    private BaseModel getCorrespondingPricingUnit(JsonObject jJsonObject, BaseModelPreferenceHelper preferenceHelper) {
        // A non-null batches member takes priority over any top-level carrierPricingUnit, which is
        // read only when batches is absent or null.
        if (jJsonObject.has("batches") && !jJsonObject.get("batches").isJsonNull())
            return parsePricingUnit(jJsonObject.get("batches").getAsJsonObject(), preferenceHelper);
        else
            return BaseModel.searchInBaseModelByKey(jJsonObject.get("carrierPricingUnit").getAsString(), preferenceHelper.getPricingUnits());
    }

    /**
     * "bonus" is required like price and has no fallback.
     */
    private Double parseBonus(JsonObject jJsonObject) {
        return jJsonObject.get("bonus").getAsDouble();
    }
}
