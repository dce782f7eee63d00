package com.evdezo.go.ui.components.recycler_view.stickey_header_recycler_view;

import android.view.View;

/**
 * Contract an adapter fulfils so a list can draw and bind a pinned header for the item at any
 * position.
 */
public interface IStickyHeader {

    void bindHeaderData(View header, int headerPosition);

    int getHeaderPositionForItem(int itemPosition);

    int getHeaderLayout(int headerPosition);

    boolean isHeader(int itemPosition);

}
