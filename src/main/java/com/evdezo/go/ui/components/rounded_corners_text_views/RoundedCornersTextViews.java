/*
 * Builds single-line rounded chip TextViews and flows them into horizontal rows held by a parent
 * LinearLayout. A new row is started whenever the last row has no room left. addRandomCornersText
 * styles each chip and hands it to addRandomTextInLine, which compares the last row's measured
 * width with the screen width from getMaxWidthLine. The typeface is loaded once per instance from
 * FontManager's asset path and shared by every chip.
 */
package com.evdezo.go.ui.components.rounded_corners_text_views;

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
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;

public class RoundedCornersTextViews {
    private Activity activity;
    private Typeface typeface;

    public RoundedCornersTextViews(Activity activity) {
        this.activity = activity;
        // Loaded once here and reused for every chip this instance creates.
        typeface = Typeface.createFromAsset(activity.getAssets(), FontManager.getFONTPath());
    }

    public void addRandomCornersText(ViewGroup viewGroup, String randomCornerText) {
        TextView textView = new TextView(GoApplication.getAppContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final float scale = GoApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: at density 2.0, 5 dp gives (int) 10.5 = 10 px of
        // margin, and 10 dp gives 20 px of padding.
        int pixels = (int) (5 * scale + 0.5f);
        int paddingPixels = (int) (10 * scale + 0.5f);
        params.setMargins(pixels, pixels, pixels, pixels);
        textView.setPadding(paddingPixels, 0, paddingPixels, 0);
        textView.setLayoutParams(params);
        textView.setBackground(ContextCompat.getDrawable(GoApplication.getAppContext(), R.drawable.rounded_circle_grey_e3));
        textView.setText(randomCornerText);
        textView.setTypeface(typeface);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The parent must be a LinearLayout, or this cast throws ClassCastException.
        addRandomTextInLine((LinearLayout) viewGroup, textView);
    }

    private int getMaxWidthLine() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The usable row width is the display width minus 20 pixels.
        return size.x - 20;
    }


    private void addRandomTextInLine(LinearLayout parentLayout, TextView randomTextView) {
        if (parentLayout.getChildCount() > 0) {
            // The parent's last child is taken as the current row and must itself be a
            // LinearLayout.
            LinearLayout layout = (LinearLayout) parentLayout.getChildAt(parentLayout.getChildCount() - 1);
            // A spec of 0 means unspecified mode, so each view reports its natural width,
            // unaffected by any pending layout.
            parentLayout.measure(0, 0);
            layout.measure(0, 0);
            randomTextView.measure(0, 0);
            int maxWidth = getMaxWidthLine();
            // The chip joins the current row only if it fits in the leftover width; e.g. with 1060
            // px available and a 900 px row, a chip up to 160 px wide fits.
            if (maxWidth - layout.getMeasuredWidth() >= randomTextView.getMeasuredWidth()) {
                layout.addView(randomTextView);
            } else {
                LinearLayout linearLayout = new LinearLayout(GoApplication.getAppContext());
                // Each new row wraps its content, so its measured width is the sum of its chips.
                linearLayout.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(randomTextView);
                parentLayout.addView(linearLayout);
            }
        } else {
            LinearLayout linearLayout = new LinearLayout(GoApplication.getAppContext());
            linearLayout.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(randomTextView);
            parentLayout.addView(linearLayout);
        }
    }
}
