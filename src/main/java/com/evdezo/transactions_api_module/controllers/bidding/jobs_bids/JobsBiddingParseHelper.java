/*
 * Turns Gson trees from bidding responses into app models: a list of partner bids, a list of
 * carrier keys, or the bids filed under one transaction. Each method walks a JsonArray and reads
 * fixed field names. The controller first decodes the raw response with the inherited
 * parseJsonArray or parseJsonObject and then hands the result to one of these methods.
 */
package com.evdezo.transactions_api_module.controllers.bidding.jobs_bids;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.transactions_api_module.model.BiddingModel;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;

class JobsBiddingParseHelper extends APIParseHelper {

    /**
     * Each element becomes a BiddingModel keyed by its "carrier" field and holding the integer
     * "status". A missing field makes get() return null, and the chained getAsString then throws.
     * Meeting a null object returns null for the whole call and drops the models built so far, so
     * callers may receive null.
     */
    ArrayList<BiddingModel> parsePartnerJobsBid(JsonArray jsonObjectArray) {
        ArrayList<BiddingModel> biddingModels = new ArrayList<>();
        for (JsonElement jsonElement : jsonObjectArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject == null) {
                return null;
            }
            BiddingModel biddingModel = new BiddingModel();
            biddingModel.setKey(jsonObject.get("carrier").getAsString());
            biddingModel.setStatus(jsonObject.get("status").getAsInt());
            biddingModels.add(biddingModel);
        }
        return biddingModels;
    }

    /**
     * Collects each element's "carrierKey". Unlike parsePartnerJobsBid, a null object ends the
     * loop early and returns the keys gathered so far, not null.
     */
    public ArrayList<String> parseCarrierJobsBids(JsonArray jsonObjectArray) {
        ArrayList<String> carrierKeysList = new ArrayList<>();
        for (JsonElement jsonElement : jsonObjectArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject == null) {
                return carrierKeysList;
            }
            carrierKeysList.add(jsonObject.get("carrierKey").getAsString());
        }
        return carrierKeysList;
    }

    /**
     * The response maps transaction keys to arrays. For example, {"T1":[...]} with transactionKey
     * "T1" parses that array, while any other key yields an empty list. The status is passed to
     * setEnumBiddingStatus as a raw int.
     */
    public ArrayList<OpsBiddingModel> parseOpsBidding(JsonObject jsonObject, String transactionKey) {
        ArrayList<OpsBiddingModel> opsBiddingModels = new ArrayList<>();
        if (!jsonObject.has(transactionKey)) {
            return opsBiddingModels;
        }
        JsonArray jsonObjectArray = jsonObject.get(transactionKey).getAsJsonArray();
        for (JsonElement jsonElement : jsonObjectArray) {
            JsonObject jsonObject_ = jsonElement.getAsJsonObject();
            OpsBiddingModel opsBiddingModel = new OpsBiddingModel();
            opsBiddingModel.setKey(jsonObject_.get("key").getAsString());
            opsBiddingModel.setPartnerName(jsonObject_.get("partner").getAsString());
            opsBiddingModel.setCarrierName(jsonObject_.get("carrier").getAsString());
            opsBiddingModel.setDateTime(jsonObject_.get("createdOn").getAsString());
            opsBiddingModel.setEnumBiddingStatus(jsonObject_.get("status").getAsInt());
            opsBiddingModels.add(opsBiddingModel);

        }
        return opsBiddingModels;
    }
}
