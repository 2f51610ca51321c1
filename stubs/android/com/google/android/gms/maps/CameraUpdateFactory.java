// Stand-in for the Google Maps renderer (play-services-maps is not in the build and needs Google
// Play services): no map is drawn; the calls run.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate();
    }
}
