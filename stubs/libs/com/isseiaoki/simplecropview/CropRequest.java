// Stand-in for SimpleCropView (com.isseiaoki:simplecropview), which no registry serves.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

public class CropRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;

    CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /**
     * Decodes on the calling thread and calls back before returning, unlike the library's
     * background work.
     */
    public void execute(CropCallback cropCallback) {
        Bitmap cropped;
        try {
            cropped = cropImageView.cropImage(sourceUri);
        } catch (Exception e) {
            cropCallback.onError(e);
            return;
        }
        cropCallback.onSuccess(cropped);
    }
}
