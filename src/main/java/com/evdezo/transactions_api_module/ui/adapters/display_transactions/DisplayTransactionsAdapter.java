/*
 * Lists transactions as cards in a paged RecyclerView, with sticky date headers. Each row shows
 * its date label, fills the transaction view through a filler chosen by ViewType, and forwards
 * taps to an IDisplayShipments listener. The row date label and the IStickyHeader methods use the
 * same rule: an item starts a header when the date of its first address differs from the previous
 * item's. The header lookup walks back from an item to the nearest such start. The locale used to
 * format and compare dates comes from the preference helper built for the app name.
 */
package com.evdezo.transactions_api_module.ui.adapters.display_transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.ui.components.recycler_view.IStickyHeader;
import com.evdezo.transactions_api_module.ui.components.transaction.TransactionView;
import com.evdezo.transactions_api_module.utils.TransactionViewExtensionsKt;

import java.util.Objects;

/**
 * Adapter for displaying transactions and load details in a {@link RecyclerView},
 * used for all filter types
 */
public class DisplayTransactionsAdapter extends PagedListAdapter<TransactionModel, RecyclerView.ViewHolder> implements IStickyHeader {


    /**
     * The only item type; getItemViewType returns it for every position, so onCreateViewHolder
     * always inflates the same row layout.
     */
    private static final int TYPE_ITEM = 1;


    /**
     * Selects which TransactionViewExtensionsKt filler fillInfo calls for every row of this
     * adapter.
     */
    public enum ViewType {
        MARKETPLACE, UPCOMING_LOADS, PAST_LOADS, REQUESTED_LOADS, VIEW_LOADS, VIEW_LOAD_DETAILS
    }

    private final ViewType viewType;
    private final EnumAppName appName;
    private final IDisplayShipments onMyShipmentsInteraction;
    private final EnumDisplayTransactionsType enumDisplayTransactionsType;

    /**
     * Built from the app's preference name; its locale formats every date that is shown or
     * compared.
     */
    private final BaseModelPreferenceHelper preferenceHelper;

    public DisplayTransactionsAdapter(Context context, EnumAppName appName, EnumDisplayTransactionsType enumDisplayTransactionsType, IDisplayShipments onMyShipmentsInteraction, ViewType newViewType) {
        // DIFF_CALLBACK lets PagedListAdapter work out which rows changed when new pages or lists
        // are submitted.
        super(TransactionModel.DIFF_CALLBACK);
        this.viewType = newViewType;
        this.appName = appName;
        this.onMyShipmentsInteraction = onMyShipmentsInteraction;
        this.enumDisplayTransactionsType = enumDisplayTransactionsType;

        this.preferenceHelper = new BaseModelPreferenceHelper(context, EnumAppName.getPrefName(appName));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_display_transactions, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindTo(getItem(position), position, onMyShipmentsInteraction);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView displayShipmentCardView;
        private final View layoutDateContainer;
        private final TextView dateTextView;
        private final TransactionView transactionView;

        MyViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.tv_date);
            layoutDateContainer = itemView.findViewById(R.id.ll_date);
            transactionView = itemView.findViewById(R.id.transaction_view);
            displayShipmentCardView = itemView.findViewById(R.id.cv_display_shipment);
        }


        /**
         * Tapping the card and tapping the locations both report the same onClick with the row
         * position and display type; with a null listener, taps do nothing.
         */
        void bindTo(TransactionModel transactionModel, int position, IDisplayShipments displayShipments) {

            fillDates(transactionModel, position);
            fillInfo(transactionModel);

            displayShipmentCardView.setOnClickListener(v -> {
                if (displayShipments != null) {
                    displayShipments.onClick(transactionModel, position, enumDisplayTransactionsType);
                }
            });

            transactionView.setLocationsInteractor(v -> {
                if (displayShipments != null) {
                    displayShipments.onClick(transactionModel, position, enumDisplayTransactionsType);
                }
            });

            // For GO and Ops, a tap on the status label asks to change the status.
            if (appName == EnumAppName.GO || appName == EnumAppName.Ops) {
                transactionView.findViewById(R.id.tv_transaction_load_status).setOnClickListener(v -> {
                    if (displayShipments != null) {
                        displayShipments.onStatusClicked(transactionModel, position);
                    }
                });
            }

            // Reports the first row's view each time position 0 is bound, which can happen more
            // than once as rows are recycled and rebound.
            if (position == 0 && displayShipments != null) {
                displayShipments.onFirstItemReady(this.itemView);
            }

        }

        /**
         * A row shows its date label only when its first address's date differs from the previous
         * item's; e.g. rows dated A, A, B show the label on rows 0 and 2. Both items need a
         * non-empty address list.
         */
        private void fillDates(TransactionModel transactionModel, int position) {
            dateTextView.setText(transactionModel.getAddressesList().get(0).getDate(preferenceHelper.getLocale()));
            if (position == 0) {
                layoutDateContainer.setVisibility(View.VISIBLE);
            } else if (transactionModel.getAddressesList().get(0).getDate(preferenceHelper.getLocale()).
                    equals(getItem(position - 1).getAddressesList().get(0).getDate(preferenceHelper.getLocale()))) {
                layoutDateContainer.setVisibility(View.GONE);
            } else {
                layoutDateContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each ViewType value has its own case, so every row gets exactly one filler.
         */
        private void fillInfo(TransactionModel transactionModel) {
            switch (viewType) {
                case MARKETPLACE:
                    TransactionViewExtensionsKt.setMarketplaceInfo(transactionView, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
                case UPCOMING_LOADS:
                    TransactionViewExtensionsKt.setUpcomingLoadsInfo(transactionView, appName, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
                case PAST_LOADS:
                    TransactionViewExtensionsKt.setPastLoadsInfo(transactionView, appName, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
                case REQUESTED_LOADS:
                    TransactionViewExtensionsKt.setRequestedLoadsInfo(transactionView, appName, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
                case VIEW_LOADS:
                    TransactionViewExtensionsKt.setViewLoadsInfo(transactionView, appName, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
                case VIEW_LOAD_DETAILS:
                    TransactionViewExtensionsKt.setViewLoadDetailsInfo(transactionView, appName, transactionModel, enumDisplayTransactionsType, preferenceHelper);
                    break;
            }

        }
    }

    /**
     * Applies the same date rule as fillDates, so the sticky headers line up with the row labels
     * that are shown.
     */
    private boolean isDifferentDate(int position) {
        if (position == 0) {
            return true;
        }
        return !getItem(position).getAddressesList().get(0).getDate(preferenceHelper.getLocale())
                .equals(getItem(position - 1).getAddressesList().get(0).getDate(preferenceHelper.getLocale()));
    }

    /**
     * Scans back from itemPosition to the nearest header; position 0 is always a header, so the
     * scan ends by then. E.g. with headers at 0 and 4, item 6 maps to 4.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        int position = itemPosition;
        do {
            if (this.isHeader(position)) {
                headerPosition = position;
                break;
            }
            position -= 1;
        } while (position >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_header_display_shipments;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView dateTextView = header.findViewById(R.id.tv_date_header);
        dateTextView.setText(Objects.requireNonNull(getItem(headerPosition)).getAddressesList().get(0).getDate(preferenceHelper.getLocale()));

    }

    @Override
    public boolean isHeader(int itemPosition) {
        return isDifferentDate(itemPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
