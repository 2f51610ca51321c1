/*
 * Fetches directions from origin to destination, sending mode, key and language as query
 * parameters too, and returns a GoogleResponse.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Query
import software.valneno.fietskluis.models.GoogleResponse

interface DirectionsApi {

    @GET("directions/json")
    suspend fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") transportMode: String,
        @Query("key") apiKey: String,
        @Query("language") language: String,
    ): GoogleResponse

}
