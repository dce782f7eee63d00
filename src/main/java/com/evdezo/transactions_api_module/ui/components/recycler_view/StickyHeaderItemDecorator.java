/*
 * Draws the current group's header over the top of a RecyclerView after the rows are drawn. On
 * each pass, onDrawOver finds the top visible row's adapter position and asks IStickyHeader for
 * that row's header position. It then inflates and binds a new header view, measures it at the
 * list's width, and draws it at the top, or shifted up when a header row below is touching it.
 * stickyHeaderHeight carries the measured height from fixLayoutSize into getChildInContact, so
 * measuring has to come first.
 */
package com.evdezo.transactions_api_module.ui.components.recycler_view;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the group the top row belongs to over the list. When the next group's header
 * row reaches the pinned header, it pushes the pinned one up and out.
 */
public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {
    private final IStickyHeader stickyHeader;
    /**
     * Height of the last pinned header. fixLayoutSize sets it as a side effect, and
     * getChildInContact reads it.
     */
    private int stickyHeaderHeight;

    public StickyHeaderItemDecorator(@NonNull IStickyHeader stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // The top row can have no adapter position, for example while it is being removed; nothing
        // is drawn on that pass.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = stickyHeader.getHeaderPositionForItem(topChildPosition);
        // A new header view is inflated and bound on every draw pass; nothing is cached between
        // passes.
        View currentHeader = getHeaderViewForItem(headerPosition, parent);
        fixLayoutSize(parent, currentHeader);
        // The pinned header is laid out at 0, so its bottom is also the contact line in list
        // coordinates.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint, headerPosition);

        // Only a header row pushes the pinned header; an ordinary row under it is simply covered.
        if (childInContact != null && stickyHeader.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }

        drawHeader(c, currentHeader);
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = stickyHeader.getHeaderLayout(headerPosition);
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        stickyHeader.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Shifts the pinned header so its bottom meets the next header's top. For example, a 60 px
        // header with the next header's top at 40 is drawn from -20, leaving 20 px off screen.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * The first visible row, other than the current header row, that reaches down past the pinned
     * header's bottom edge.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint, int currentHeaderPosition) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int heightTolerance = 0;
            View child = parent.getChildAt(i);

            if (currentHeaderPosition != i) {
                boolean isChildHeader = stickyHeader.isHeader(parent.getChildAdapterPosition(child));
                if (isChildHeader) {
                    // For a header row, the tolerance treats its bottom as if the row were as tall
                    // as the pinned header. For example, a 40 px header row under a 60 px pinned
                    // header counts as reaching 20 px lower.
                    heightTolerance = stickyHeaderHeight - child.getHeight();
                }
            }

            int childBottomPosition;
            // The tolerance applies only to rows whose top lies below the list's top edge.
            if (child.getTop() > 0) {
                childBottomPosition = child.getBottom() + heightTolerance;
            } else {
                childBottomPosition = child.getBottom();
            }

            if (childBottomPosition > contactPoint) {
                // The row must straddle the contact line: its bottom is below the line and its top
                // is at or above it.
                if (child.getTop() <= contactPoint) {
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    /**
     * The header view is never attached, so it is measured and laid out here at the list's width.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED height lets the header take whatever height its content needs.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Laid out at the origin; the assignment inside the call stores the measured height in
        // stickyHeaderHeight for getChildInContact.
        view.layout(0, 0, view.getMeasuredWidth(), stickyHeaderHeight = view.getMeasuredHeight());
    }
}
