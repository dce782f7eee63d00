/*
 * Plain key-and-name pair with no logic, whose fields both stay null until set.
 */
package com.evdezo.transactions_api_module.model;

/**
 * The category of one financial event, with its name in the user's language.
 */
public class FinancialBreakDownEventCategoryModel {
    private String key;
    private String name;

    public FinancialBreakDownEventCategoryModel() {
    }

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
}
