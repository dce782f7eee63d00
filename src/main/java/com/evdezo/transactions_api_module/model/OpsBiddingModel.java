/*
 * Holds one operations-side bid. Its status can be set either as an EnumBiddingStatus or as the
 * server's integer, which is converted on the way in.
 */
package com.evdezo.transactions_api_module.model;

import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;

/**
 * One bid on a transaction as operations see it: which partner bid which carrier, when, and how
 * the bid stands.
 */
public class OpsBiddingModel {
    private String key;
    private String partnerName;
    private String carrierName;
    /**
     * Kept exactly as the text received, with no parsing or formatting here.
     */
    private String dateTime;
    private EnumBiddingStatus enumBiddingStatus;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public EnumBiddingStatus getEnumBiddingStatus() {
        return enumBiddingStatus;
    }

    /**
     * This setter shares its name with the int overload. Java chooses between them by argument
     * type, and both store an EnumBiddingStatus.
     */
    public void setEnumBiddingStatus(EnumBiddingStatus enumBiddingStatus) {
        this.enumBiddingStatus = enumBiddingStatus;
    }

    /**
     * Takes the server's status value; unknown values become Pending.
     */
    public void setEnumBiddingStatus(int status) {
        // The mapping from integer to status lives in EnumBiddingStatus.findByValue, so this class
        // holds no table of values.
        this.enumBiddingStatus = EnumBiddingStatus.findByValue(status);
    }
}
