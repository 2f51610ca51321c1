/*
 * Converts the app's location model into an Android Location, copying longitude and latitude as
 * doubles.
 */
package app.support

import android.location.Location

open class LocationFactory {
    open fun emptyLocation() = Location("")
    open fun toAndroidLocation(location: software.valneno.fietskluis.models.Location) =
        emptyLocation().apply {
            longitude = location.longitude.toDouble()
            latitude = location.latitude.toDouble()
        }
}
