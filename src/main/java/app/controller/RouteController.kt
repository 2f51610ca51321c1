/*
 * Builds a bicycling directions request from the device's current position to a chosen location
 * and returns the DirectionsApi reply, passing the caller's key through.
 */
package app.controller

import app.api.DirectionsApi
import software.valneno.fietskluis.models.GoogleResponse
import software.valneno.fietskluis.models.Location
import java.util.Locale

open class RouteController(private val service: DirectionsApi) {

    // Get a bike route from the current location to a location
    open suspend fun getRoute(location: Location, currentLocation: android.location.Location, key: String): GoogleResponse {
        // Locale.US keeps a dot as the decimal separator, so 52.1 and 5.12 become
        // "52.100000,5.120000" with six decimals.
        val origin = String.format(
            Locale.US,
            "%.6f,%.6f",
            currentLocation.latitude,
            currentLocation.longitude)
        val destination = String.format(
            Locale.US,
            "%.6f,%.6f",
            location.latitude,
            location.longitude)
        val mode = "bicycling"
        val language = "nl"
        return service.getDirections(
            origin = origin,
            destination = destination,
            transportMode = mode,
            apiKey = key,
            language = language)
    }
}
