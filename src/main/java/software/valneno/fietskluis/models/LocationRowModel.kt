/*
 * Bundles a location, its provider and a nullable GoogleResponse for one row.
 */
package software.valneno.fietskluis.models

open class LocationRowModel(
    open val location: Location,
    val provider: Provider,
    val bikeRideInMinutes: GoogleResponse?
)
