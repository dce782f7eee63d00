/*
 * Holds static lists that every screen in the process shares. Setters replace the reference and
 * getters return it as it is, so callers see, and may change, the same list. Null means the list
 * has not been fetched yet or was cleared, and readers such as the carrier lookup must handle it.
 */
package com.evdezo.go.utilities.caching;

import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.Shipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists fetched once and kept in memory for the rest of the session: carriers, partners and
 * shippers. Logout clears them.
 */
public class CachedValues {

    private static ArrayList<Carrier> carriersArrayList;
    private static ArrayList<AssignUserModel> partnersArrayList;
    private static List<Shipper> shippersArrayList;

    /**
     * Private constructor, because only the static members are used.
     */
    private CachedValues() {
    }

    public static ArrayList<Carrier> getCarriersArrayList() {
        return carriersArrayList;
    }

    public static void setCarriersArrayList(ArrayList<Carrier> carriersArrayList) {
        CachedValues.carriersArrayList = carriersArrayList;
    }

    public static ArrayList<AssignUserModel> getPartnersArrayList() {
        return partnersArrayList;
    }

    public static void setPartnersArrayList(ArrayList<AssignUserModel> partnersArrayList) {
        CachedValues.partnersArrayList = partnersArrayList;
    }

    public static List<Shipper> getShippersArrayList() {
        return shippersArrayList;
    }

    public static void setShippersArrayList(List<Shipper> shippersArrayList) {
        CachedValues.shippersArrayList = shippersArrayList;
    }

    public static void removeAllCached() {
        // Set to null rather than to empty lists, so readers can tell a cleared cache from a
        // fetched but empty one.
        carriersArrayList = null;
        partnersArrayList = null;
        shippersArrayList = null;
    }
}
