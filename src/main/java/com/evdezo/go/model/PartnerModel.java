/*
 * Plain mutable holder of five Strings. Each starts null and is set only through its setter, with
 * no checks, so a reader must allow for fields that were never set.
 */
package com.evdezo.go.model;

/**
 * A partner entity and its first account: the account's key, name and mobile, the entity's name
 * and number.
 */
public class PartnerModel {

    /**
     * The account's key; the entity has no key field here.
     */
    private String key;
    private String name;
    private String entityName;
    /**
     * A String, so the number stays exactly as given, leading zeros included.
     */
    private String entityNumber;
    private String mobileNumber;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
