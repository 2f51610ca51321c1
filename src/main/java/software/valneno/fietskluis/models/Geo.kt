package software.valneno.fietskluis.models

/**
 * The coordinates of a device position, as sent to the nearby-locations call.
 */
class Geo(location: android.location.Location) {
    val latitude: Double? = location.latitude
    val longitude: Double? = location.longitude
}
