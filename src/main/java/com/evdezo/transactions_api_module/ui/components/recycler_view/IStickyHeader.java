/*
 * Contract for sticky list headers: which rows are headers, each item's header position, and
 * header layout and binding.
 */
package com.evdezo.transactions_api_module.ui.components.recycler_view;

import android.view.View;

public interface IStickyHeader {

    void bindHeaderData(View header, int headerPosition);

    int getHeaderPositionForItem(int itemPosition);

    int getHeaderLayout(int headerPosition);

    boolean isHeader(int itemPosition);

}
