/*
 * Caches typefaces in a static map keyed by asset path, so every caller shares them. The bold face
 * is derived from the regular one rather than loaded from a file of its own.
 */
package com.evdezo.base_module.components.text_views;

import android.content.Context;
import android.graphics.Typeface;

import com.evdezo.base_module.utilities.enums.EnumFontType;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's typefaces from assets once and keeps them. The bundled Font Awesome has a single
 * style, so solid, regular and lite icons share it.
 */
public class FontManager {

    private static final String FONT_AWESOME_PATH = "fonts/FontAwesome.otf";
    private static final String FONT_PATH = "fonts/DejaVuSans.ttf";
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, EnumFontType enumFontType) {
        return load(context, FONT_AWESOME_PATH);
    }

    public static Typeface getRegularTypeface(Context context) {
        return load(context, FONT_PATH);
    }

    public static Typeface getBoldTypeface(Context context) {
        // Typeface.create gives a bold style of the cached face; the result is not cached here.
        return Typeface.create(getRegularTypeface(context), Typeface.BOLD);
    }

    /**
     * The asset path of the text font.
     */
    public static String getFONTPath() {
        return FONT_PATH;
    }

    /**
     * Synchronized so that two threads asking for the same uncached path neither both load it nor
     * write the map at once. Assets are read through the application context.
     */
    private static synchronized Typeface load(Context context, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
