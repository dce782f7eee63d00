/*
 * Contract for the location rows on a transaction card. Implementers override the maps and call
 * methods only when the screen offers those actions, because the defaults do nothing.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter;

import com.evdezo.base_module.model.LocationModel;

/**
 * Receives taps on a transaction card's location rows. Only a row tap must be handled; opening the
 * location in a maps app or calling its contact are optional.
 */
public interface LocationsInteractor {

    void onLocationClick(LocationModel locationModel);

    default void openLocationOnGoogleMap(LocationModel locationModel) {
    }

    default void openLocationOnWaze(LocationModel locationModel) {
    }

    default void call(String phone) {
    }
}
