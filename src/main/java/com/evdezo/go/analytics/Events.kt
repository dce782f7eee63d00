/*
 * Builds named analytics events and hands each one to trackEvent, exposing every function as
 * static for Java callers. Most carrier and document events carry the transaction ID and the trip
 * type's enum name. Filter tracking sends only whether each filter was set, never the filter
 * values themselves.
 */
package com.evdezo.go.analytics

import com.evdezo.analytics.trackEvent
import com.evdezo.analytics.model.eventOf
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType

object Events {

    /**
     * Each of the four trackers from here to trackClickViewComments sends the same "Transaction
     * ID" and "Trip type" keys under a different event name.
     */
    @JvmStatic
    fun trackClickCallCarrier(transactionId: String, tripType: EnumTransactionType) {
        trackEvent(
            eventOf(
                "Clicked on call carrier",
                "Transaction ID" to transactionId,
                "Trip type" to tripType.name
            )
        )
    }

    /**
     * Records the event under the name "Clicked on assign carrier", whatever the function name
     * suggests.
     */
    @JvmStatic
    fun trackClickEditCarrier(transactionId: String, tripType: EnumTransactionType) {
        trackEvent(
            eventOf(
                "Clicked on assign carrier",
                "Transaction ID" to transactionId,
                "Trip type" to tripType.name
            )
        )
    }

    @JvmStatic
    fun trackCarrierAssignedSuccessfully(transactionId: String, tripType: EnumTransactionType) {
        trackEvent(
            eventOf(
                "Assigned carrier to a load",
                "Transaction ID" to transactionId,
                "Trip type" to tripType.name
            )
        )
    }

    @JvmStatic
    fun trackClickViewComments(transactionId: String, tripType: EnumTransactionType) {
        trackEvent(
            eventOf(
                "Clicked on view comments",
                "Transaction ID" to transactionId,
                "Trip type" to tripType.name
            )
        )
    }

    /**
     * Builds the property list at runtime so that trip type is added only when it is non-null: a
     * null tripType sends two properties, and any other value sends three.
     */
    @JvmStatic
    fun trackAttemptToUploadDocument(
        screen: String,
        transactionId: String,
        tripType: EnumTransactionType? = null
    ) {
        val params = mutableListOf<Pair<String, String>>()
        params.add("screen" to screen)
        params.add("transaction ID" to transactionId)
        tripType?.let { params.add("trip type" to tripType.name) }
        // The spread operator passes the collected pairs to eventOf as varargs.
        trackEvent(
            eventOf(
                "Attempted to upload doc",
                *params.toTypedArray()
            )
        )
    }

    /**
     * Uses lowercase "transaction ID" and "trip type" keys, like trackAttemptToUploadDocument and
     * unlike the four carrier trackers.
     */
    @JvmStatic
    fun trackUploadShipmentDocumentSuccessfully(
        transactionId: String,
        tripType: EnumTransactionType
    ) {
        trackEvent(
            eventOf(
                "Upload Shipment Document",
                "transaction ID" to transactionId,
                "trip type" to tripType.name
            )
        )
    }

    @JvmStatic
    fun trackClickFiltrationIcon() = trackEvent(
        eventOf("Clicked on filtration icon")
    )

    /**
     * Sends one boolean per filter. Text filters count as set when not blank, and list filters
     * count as set when not empty. Date counts as set if either bound has text, so toDate "" with
     * fromDate "   " gives false.
     */
    @JvmStatic
    fun trackApplyFilter(
        toDate: String,
        fromDate: String,
        commoditiesList: ArrayList<BaseModel>,
        vehicleType: ArrayList<BaseModel>,
        shipmentStatus: ArrayList<BaseModel>,
        shipmentId: String,
        bookingNumber: String,
        licensePlateNumber: String,
        containerId: String,
        loadTypes: ArrayList<BaseModel>,
        shippers: ArrayList<BaseModel>,
        partners: ArrayList<BaseModel>,
        carriers: ArrayList<BaseModel>
    ) {
        trackEvent(
            eventOf(
                "Filtered by",
                "date" to (toDate.isNotBlank() || fromDate.isNotBlank()),
                "commodity type" to commoditiesList.isNotEmpty(),
                "vehicle type" to vehicleType.isNotEmpty(),
                "shipment status" to shipmentStatus.isNotEmpty(),
                "shipment number" to shipmentId.isNotBlank(),
                "booking number" to bookingNumber.isNotBlank(),
                "license plate number" to licensePlateNumber.isNotBlank(),
                "container ID" to containerId.isNotBlank(),
                "load type" to loadTypes.isNotEmpty(),
                "shipper" to shippers.isNotEmpty(),
                "partner" to partners.isNotEmpty(),
                "carrier" to carriers.isNotEmpty()
            )
        )
    }

    @JvmStatic
    fun trackClickReceivedPod() = trackEvent(
        eventOf("Clicked on Received POD button")
    )
}
