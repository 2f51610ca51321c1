// Stand-in for Play services location (play-services-location is not in the build and needs
// Google Play services): hands on to Android's LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
