// Stand-in for the Google Maps SDK for Android (com.google.android.gms:play-services-maps), which no
// public registry serves: only the members this project calls.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a recording map; remove() takes it off that map's list.
 */
public final class Marker {

    private final List<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean flat;
    private boolean visible;
    private float rotation;
    private float alpha = 1f;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
        snippet = options.getSnippet();
        flat = options.isFlat();
        visible = options.isVisible();
        rotation = options.getRotation();
    }

    public void remove() {
        map.remove(this);
    }

    /**
     * False once removed from its map.
     */
    public boolean isOnMap() {
        return map.contains(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
