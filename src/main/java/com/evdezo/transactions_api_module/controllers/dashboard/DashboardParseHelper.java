/*
 * Builds a DashboardModel from the dashboard JSON object by reading five server count fields
 * through a guarded integer reader.
 */
package com.evdezo.transactions_api_module.controllers.dashboard;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.transactions_api_module.model.DashboardModel;

/**
 * Reads the dashboard counts; a missing or null count stays 0.
 */
class DashboardParseHelper extends APIParseHelper {

    DashboardModel parseDashboard(JsonObject jsonObject) {
        DashboardModel dashboardModel = new DashboardModel();
        dashboardModel.setNumberOfTransactions(getInt(jsonObject, "numberOfTransactions"));
        // Server names differ from the model's: numberOfNewTransactions feeds newTransactions, and
        // the in-progress, completed and cancelled counts follow the same pattern.
        dashboardModel.setNewTransactions(getInt(jsonObject, "numberOfNewTransactions"));
        dashboardModel.setInProgressTransactions(getInt(jsonObject, "numberOfInProgressTransactions"));
        dashboardModel.setCompletedTransactions(getInt(jsonObject, "numberOfCompletedTransactions"));
        dashboardModel.setCancelledTransactions(getInt(jsonObject, "numberOfCancelledTransactions"));
        return dashboardModel;
    }

    private int getInt(JsonObject jsonObject, String key) {
        // Both checks are needed: has() is false for an absent key, and getAsInt on a JSON null
        // throws. A non-numeric value still throws from getAsInt.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull())
            return jsonObject.get(key).getAsInt();
        return 0;
    }
}
