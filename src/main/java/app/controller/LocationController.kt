package app.controller

import app.api.LocationApi
import app.notification.ReservationStateHolder
import software.valneno.fietskluis.models.Geo
import software.valneno.fietskluis.models.Location

open class LocationController(private val service: LocationApi, private val status: ReservationStateHolder) {
    private val locationCache = HashMap<String, Location>()

    // Get nearby locations from a geo-object
    open suspend fun getNearbyLocations(geo: Geo): ArrayList<Location> {
        // Throws NullPointerException when the geo object has no latitude or longitude.
        val latitude = geo.latitude!!
        val longitude = geo.longitude!!
        val locations = service.getNearbyLocations(latitude, longitude)
        for (location in locations) {
            cacheLocation(location)
        }
        return locations
    }

    private fun getCachedLocation(id: String): Location? {
        return locationCache[id]
    }

    // Get a location by id, from the cache or else from the API
    open suspend fun getLocation(id: String): Location {
        // A cache hit skips the network. Cached entries never expire and are only replaced by a
        // later fetch.
        return getCachedLocation(id) ?: fetchLocation(id)
    }

    /**
     * The state holder is updated before the map, both inside one synchronized call.
     */
    @Synchronized
    private fun cacheLocation(location: Location) {
        status.updateLocation(location)
        locationCache[location.id] = location
    }

    // Fetch a location by id from the API and cache it
    open suspend fun fetchLocation(id: String): Location {
        val location = service.getLocation(id)
        cacheLocation(location)
        return location
    }

}
