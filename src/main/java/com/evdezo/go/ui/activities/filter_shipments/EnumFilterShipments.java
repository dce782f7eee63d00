/*
 * Names the filter categories whose selections the filter presenter keeps.
 */
package com.evdezo.go.ui.activities.filter_shipments;

public enum EnumFilterShipments {
    VehicleTypes, CommodityTypes, Statuses, LoadTypes, Shippers,
    Partners,
    Carriers,
}
