// Stand-in for SimpleCropView (com.isseiaoki:simplecropview), which no registry serves: an
// ImageView whose crop frame covers the whole image. crop() reads the image at the source uri and
// returns it cut to that frame; save() writes a bitmap as JPEG to the given uri.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    Bitmap cropImage(Uri sourceUri) throws IOException {
        Bitmap source;
        try (InputStream in = open(sourceUri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Cannot read image " + sourceUri);
        }
        return source;
    }

    void saveImage(Bitmap image, Uri saveUri) throws IOException {
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            // Always JPEG at quality 100; the library's compress format and quality settings are
            // absent.
            if (out == null || !image.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Cannot write image " + saveUri);
            }
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
