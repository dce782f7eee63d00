// Stand-in for the Google Maps SDK for Android (com.google.android.gms:play-services-maps), which no
// public registry serves: only the members this project calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * One camera move: either a camera position, or bounds to fit with a padding in pixels.
 */
public final class CameraUpdate {

    private final CameraPosition cameraPosition;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The position the camera ends on; for bounds, their centre.
     */
    public CameraPosition getCameraPosition() {
        if (cameraPosition != null)
            return cameraPosition;
        // Zoom, tilt and bearing are 0 here; the SDK instead picks the zoom that fits the bounds
        // within the padding.
        return new CameraPosition(bounds.getCenter(), 0f, 0f, 0f);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
