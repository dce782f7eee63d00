// Stand-in for the Google Maps SDK for Android (com.google.android.gms:play-services-maps), which no
// public registry serves: only the members this project calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Nothing to load here; returns 0, the SDK's ConnectionResult.SUCCESS.
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
