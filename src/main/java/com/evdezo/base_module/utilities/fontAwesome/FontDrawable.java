/*
 * Draws one glyph string centred in whatever bounds the drawable is given, using a Paint that
 * holds the typeface, colour, size, alpha and colour filter. All constructors lead to the
 * EnumFontType one, which takes the typeface from FontManager; the size is kept on the Paint and
 * as a rounded integer that serves as intrinsic width and height. Every setter invalidates the
 * drawable so its host redraws it.
 */
package com.evdezo.base_module.utilities.fontAwesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evdezo.base_module.components.text_views.FontManager;
import com.evdezo.base_module.utilities.enums.EnumFontType;

/**
 * A Font Awesome glyph drawn as a square drawable, for compound drawables and input-layout icons.
 * It is drawn in black at 24sp until setTextColor and setTextSize change that.
 */
public class FontDrawable extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;

    public FontDrawable(Context context, @StringRes int text, boolean isSolid, boolean isBrand) {
        this(context, context.getString(text), isSolid, isBrand);
    }

    /**
     * Brand icons are in the regular style of the bundled font.
     */
    public FontDrawable(Context context, String text, boolean isSolid, boolean isBrand) {
        // A solid brand icon still gets Regular; Lite is never chosen through this constructor.
        this(context, text, isSolid && !isBrand ? EnumFontType.Solid : EnumFontType.Regular);
    }

    public FontDrawable(Context context, String text, EnumFontType fontType) {
        this.text = text;
        paint.setTypeface(FontManager.getTypeface(context, fontType));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF000000);
        // 24sp becomes pixels through the display metrics' scaled density, so with a scaled
        // density of 2 the glyph and sides start at 48.
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
    }

    public void setTextColor(@ColorInt int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * The size in pixels of both the glyph and the drawable's sides.
     */
    public void setTextSize(float size) {
        // Rounded for the intrinsic size, e.g. 37.5 becomes 38, while the Paint keeps the exact
        // value.
        this.size = Math.round(size);
        paint.setTextSize(size);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so with ascent -20 and descent 6 the baseline
        // sits 7 below the centre, centring the glyph's ascent-to-descent box vertically.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the glyph's pixels are painted and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
