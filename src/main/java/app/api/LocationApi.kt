/*
 * Fetches one location by id, or the list near a point sent as query parameters, such as
 * locations?latitude=52.1&longitude=5.1.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import software.valneno.fietskluis.models.Location

interface LocationApi {

    @GET("locations/{id}")
    suspend fun getLocation(@Path("id") locationId: String): Location

    @GET("locations")
    suspend fun getNearbyLocations(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ArrayList<Location>

}
