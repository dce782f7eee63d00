/*
 * Booking-number filter; its key is a fixed prefix plus the trimmed value's hash.
 */
package com.evdezo.transactions_api_module.model.filter_cache

class BookingNumberFilter(value: String) : StringFilter(value) {

    override fun getKey(): String {
        return "filter_booking_number" + value.hashCode()
    }

}
