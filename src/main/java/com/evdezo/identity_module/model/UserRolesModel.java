/*
 * Plain holder for one role entry, with getters and setters that read and write the fields
 * directly.
 */
package com.evdezo.identity_module.model;

import java.util.ArrayList;

/**
 * One entry of the login reply's roles array: the entity the account acts for and the role keys
 * it holds there.
 */
public class UserRolesModel {
    private String entityName;
    private String entityKey;
    /**
     * The getter returns this same list, not a copy, and the field stays null until set.
     */
    private ArrayList<String> roleKeysArrayList;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public ArrayList<String> getRoleKeysArrayList() {
        return roleKeysArrayList;
    }

    public void setRoleKeysArrayList(ArrayList<String> roleKeysArrayList) {
        this.roleKeysArrayList = roleKeysArrayList;
    }
}
