/*
 * Plain mutable holder: each field starts null and changes only through its setter, with no
 * validation or derived values.
 */
package com.evdezo.go.model;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.go.ui.activities.shipment_details.deposits.EnumDepositStatus;

/**
 * One deposit request of a shipment: its type, value, status and comment.
 */
public class DepositModel {

    private String key;
    /**
     * The deposit type is a BaseModel rather than an enum, so the set of types is not fixed in
     * this class.
     */
    private BaseModel depositTypeBaseModel;
    /**
     * Kept as a String and not parsed here; any number formatting is left to the caller.
     */
    private String value;
    private EnumDepositStatus status;
    private String comment;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public BaseModel getDepositTypeBaseModel() {
        return depositTypeBaseModel;
    }

    public void setDepositTypeBaseModel(BaseModel depositTypeBaseModel) {
        this.depositTypeBaseModel = depositTypeBaseModel;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EnumDepositStatus getStatus() {
        return status;
    }

    public void setStatus(EnumDepositStatus status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
