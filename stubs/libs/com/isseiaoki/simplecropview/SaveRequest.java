// Stand-in for SimpleCropView (com.isseiaoki:simplecropview), which no registry serves.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

public class SaveRequest {
    private final CropImageView cropImageView;
    private final Bitmap image;

    SaveRequest(CropImageView cropImageView, Bitmap image) {
        this.cropImageView = cropImageView;
        this.image = image;
    }

    /**
     * Writes on the calling thread and calls back before returning, unlike the library.
     */
    public void execute(Uri saveUri, SaveCallback callback) {
        try {
            cropImageView.saveImage(image, saveUri);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(saveUri);
    }
}
