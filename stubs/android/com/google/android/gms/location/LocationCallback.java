// Stand-in for Play services location (play-services-location is not in the build and needs
// Google Play services): hands on to Android's LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
