/*
 * Wraps the Compressor library in one static call that turns an image file into a reduced bitmap,
 * logging a read failure instead of throwing it.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import id.zelory.compressor.Compressor;

public class UtilitiesImages {

    /**
     * The picture scaled to fit 400x400 as a JPEG of quality 75, as the uploads send it; null when
     * the file cannot be read.
     */
    public static Bitmap compressImage(Activity activity, File imageFile) {
        Bitmap compressedBitmap = null;
        try {
            compressedBitmap = new Compressor(activity)
                    .setMaxHeight(400)
                    .setMaxWidth(400)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToBitmap(imageFile);
        } catch (IOException e) {
            // Only IOException is caught; the failure is printed and the null starting value is
            // returned.
            e.printStackTrace();
        }
        return compressedBitmap;
    }
}
