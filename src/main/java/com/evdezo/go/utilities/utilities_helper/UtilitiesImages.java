/*
 * Helpers for taking a photo: getImageFile creates a uniquely named JPEG in the app's external
 * Pictures folder, and getPhotoURI turns it into a content URI through a FileProvider. A null file
 * from a failed creation passes through as a null URI. compressImage only delegates to the base
 * module.
 */
package com.evdezo.go.utilities.utilities_helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilitiesImages {
    public static Bitmap compressImage(Activity activity, File imageFile) {
        // The same compression as the shared modules' uploads.
        return com.evdezo.base_module.utilities.utilities_helper.UtilitiesImages.compressImage(activity, imageFile);
    }

    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // This can be null when external storage is unavailable, and createTempFile then falls
        // back to the system temporary directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static File getImageFile(Activity activity) {
        File photoFile = null;
        try {
            // An IOException is swallowed, so callers must handle a null file.
            photoFile = UtilitiesImages.createImageFile(activity);
        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        return photoFile;
    }

    public static Uri getPhotoURI(Activity activity, File photoFile) {
        // The authority must match a FileProvider declared for this package, and FileProvider
        // throws IllegalArgumentException for a file outside its configured paths.
        return photoFile != null ? FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider",
                photoFile) :
                null;
    }
}
