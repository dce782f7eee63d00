/*
 * Builds single-line TextViews with a drawable background and packs them left to right into rows
 * inside a container, wrapping to a new row when the last row has no room. addRandomCornersText
 * sizes and styles each view, then passes it to addRandomTextInLine, which only ever looks at the
 * container's last child. That last child is cast to LinearLayout, so the container must hold only
 * the row layouts this class adds. The typeface is read from assets once in the constructor and
 * shared by every view the instance creates, and the row width limit comes from the display width.
 */
package com.evdezo.base_module.components.rounded_corners_text_views;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdezo.base_module.components.text_views.FontManager;

public class RoundedCornersTextViews {
    private Activity activity;
    private Typeface typeface;


    public RoundedCornersTextViews(Activity activity) {
        this.activity = activity;
        // Loaded once per instance from the asset path FontManager gives, so each call to
        // addRandomCornersText reuses it instead of reading the font file again.
        typeface = Typeface.createFromAsset(activity.getAssets(), FontManager.getFONTPath());
    }

    public void addRandomCornersText(ViewGroup layout, String text,
                                     int resId) {
        TextView tv = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with round-half-up: at density 2.0, 5 dp gives (int) 10.5 = 10 px
        // of margin and 10 dp gives 20 px of side padding.
        int marginPixels = (int) (5 * scale + 0.5f);
        int paddingPixels = (int) (10 * scale + 0.5f);

        params.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        tv.setPadding(paddingPixels, 0, paddingPixels, 0);

        tv.setLayoutParams(params);
        tv.setBackground(ContextCompat.getDrawable(activity, resId));
        tv.setText(text);
        tv.setTypeface(typeface);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The cast means callers must pass a LinearLayout; any other ViewGroup throws
        // ClassCastException here.
        this.addRandomTextInLine((LinearLayout) layout, tv);
    }

    private int getMaxWidthLine() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Full display width in raw pixels less a fixed 20 px that is not scaled by density; for
        // example, a display 1080 px wide gives a row limit of 1060 px.
        return size.x - 20;
    }

    private void addRandomTextInLine(LinearLayout layout, TextView tv) {
        LinearLayout lineLayout;
        // An empty container gets its first row in the else branch below.
        if (layout.getChildCount() > 0) {
            // already have a UI widget, lets try to add another to the existing LineLayout
            lineLayout = (LinearLayout) layout.getChildAt(layout.getChildCount() - 1);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, so each measured width is the
            // view's natural width with no parent limit, which is what the fit test below
            // compares.
            layout.measure(0, 0);
            lineLayout.measure(0, 0);
            tv.measure(0, 0);
            // Example: a limit of 1060, a row already 900 wide and a new view 200 wide leave 160 <
            // 200, so the view starts a new row instead of joining this one.
            if (getMaxWidthLine() - lineLayout.getMeasuredWidth() >= tv.getMeasuredWidth()) {
                // This means there is enough space for another textView in this line
                lineLayout.addView(tv);
            } else {
                //layout is too large, make a new lineLayout and add to that
                lineLayout = new LinearLayout(activity);
                // The new row wraps its content, so its measured width grows as views are added,
                // and later calls compare against that width.
                lineLayout.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                lineLayout.addView(tv);
                layout.addView(lineLayout);
            }

        } else {
            // no UI add, make one
            lineLayout = new LinearLayout(activity);
            lineLayout.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            lineLayout.addView(tv);
            layout.addView(lineLayout);
        }
    }
}
