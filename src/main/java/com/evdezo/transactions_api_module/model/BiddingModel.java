/*
 * Plain mutable holder with no validation, whose status stays 0 until it is set.
 */
package com.evdezo.transactions_api_module.model;

/**
 * One carrier's bid on a job as the partner sees it: the carrier key and the bid's status value.
 */
public class BiddingModel {
    private String key;
    /**
     * The raw server value, not mapped to an enum here.
     */
    private int status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
