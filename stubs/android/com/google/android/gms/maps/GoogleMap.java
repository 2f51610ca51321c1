// Stand-in for the Google Maps renderer (play-services-maps is not in the build and needs Google
// Play services): no map is drawn; the calls run.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private boolean myLocationEnabled;

    GoogleMap() {
    }

    /** Nothing is drawn, so no marker is made. */
    public Marker addMarker(MarkerOptions options) {
        return null;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }
}
