/*
 * Collects stateless static helpers: a short toast, keyboard hiding through UtilitiesText,
 * Arabic-Indic digit conversion, resource formatting, a carrier membership check, map marker icon
 * drawing and rotation, and JPEG and Base64 encoding of images. Nothing is kept between calls
 * except the fixed marker icon size.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.Marker;

import com.evdezo.base_module.utilities.enums.EnumLocale;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Static helpers shared by the modules: toasts, the keyboard, number localization, string
 * formatting and image encoding.
 */
public class Utilities {

    /**
     * Side of the marker bitmap in pixels, so icons come out the same size whatever the drawable's
     * own size.
     */
    private static final int MAP_ICON_SIZE = 96;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        UtilitiesText.hideKeyboard(activity);
    }

    /**
     * Writes Western digits as Arabic-Indic digits (٠ to ٩) when the language is Arabic; any other
     * language gets the text unchanged.
     */
    public static String convertNumbersToArabic(String text, EnumLocale enumLocale) {
        // Null text comes back as null.
        if (text == null || enumLocale != EnumLocale.Arabic) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Each digit is offset from U+0660, so '7' becomes U+0667 and 12:30 becomes ١٢:٣٠;
            // other characters, including Arabic-Indic digits already present, pass through.
            builder.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return builder.toString();
    }

    /**
     * The string resource with the arguments put into its placeholders.
     */
    public static String formatStrings(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Whether the account is one of the load's carriers.
     */
    public static boolean isCarrierAssignedToLoad(String accountKey, List<String> carriersKeys) {
        // A null account or list gives false rather than throwing.
        return accountKey != null && carriersKeys != null && carriersKeys.contains(accountKey);
    }

    /**
     * The drawable drawn into a square bitmap for a map marker icon.
     */
    public static Bitmap resizeMapIcons(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(MAP_ICON_SIZE, MAP_ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the square, so a non-square drawable is distorted.
        drawable.setBounds(0, 0, MAP_ICON_SIZE, MAP_ICON_SIZE);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Turns the map marker from one rotation to the other over a short animation.
     */
    public static void rotateMarker(Marker marker, float toRotation, float fromRotation) {
        // Animates from fromRotation to toRotation, the reverse of the parameter order, over
        // ValueAnimator's default duration.
        ValueAnimator animator = ValueAnimator.ofFloat(fromRotation, toRotation);
        animator.addUpdateListener(animation -> marker.setRotation((float) animation.getAnimatedValue()));
        animator.start();
    }

    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any transparency, since JPEG has no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static String convertToBase64(byte[] bytes) {
        // NO_WRAP leaves the output on one line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
