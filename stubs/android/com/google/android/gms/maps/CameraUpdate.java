// Stand-in for the Google Maps renderer (play-services-maps is not in the build and needs Google
// Play services): no map is drawn; the map state the app sets is kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(
                target != null ? target : position.target,
                zoom != null ? zoom : position.zoom);
    }
}
