/*
 * Contract between a transactions list and its screen. Card and status taps carry the row's
 * position. The default methods let a screen without maps or calling simply ignore those requests.
 */
package com.evdezo.transactions_api_module.ui.adapters.display_transactions;

import android.view.View;

import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.transactions_api_module.model.TransactionModel;

/**
 * What a transactions list reports to its screen. Taps on a card and on its status must be
 * handled; the rest are optional.
 */
public interface IDisplayShipments {

    void onClick(TransactionModel transactionModel, int position, EnumDisplayTransactionsType enumDisplayTransactionsType);

    /**
     * Unlike onClick, this carries no display type.
     */
    void onStatusClicked(TransactionModel transactionModel, int position);

    /**
     * Called with the first row's view each time it is bound, for example to anchor a tutorial.
     */
    default void onFirstItemReady(View itemView) {
    }

    default void openLocationOnGoogleMap(LocationModel locationModel) {
    }

    default void openLocationOnWaze(LocationModel locationModel) {
    }

    default void call(String phone) {
    }
}
