// Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe:library), which no public registry
// serves: only the members this project calls. The surface is the last child; the views given to
// addDrag lie under it and show while the layout is open. open() and close() do what a drag to
// the edge and back does, telling the listeners.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Top, Right, Bottom}

    public enum ShowMode {LayDown, PullOut}

    public enum Status {Middle, Open, Close}

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowMode(ShowMode mode) {
        // Only stored here, whereas the library lays the drag views out according to this mode.
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void addDrag(DragEdge dragEdge, View child) {
        dragEdges.put(dragEdge, child);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    /**
     * No animation and no onUpdate calls here, unlike the library, which slides the surface and
     * reports each offset.
     */
    public void open() {
        if (status == Status.Open) return;
        for (SwipeListener l : listeners) l.onStartOpen(this);
        status = Status.Open;
        for (View v : dragEdges.values()) v.setVisibility(VISIBLE);
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        if (status == Status.Close) return;
        for (SwipeListener l : listeners) l.onStartClose(this);
        status = Status.Close;
        for (SwipeListener l : listeners) l.onClose(this);
    }
}
