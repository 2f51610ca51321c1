/*
 * Fetches a safe by id or the safes of one location, and replaces a safe with PUT, sending it as
 * the JSON body.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import software.valneno.fietskluis.models.Safe

interface SafeApi {

    @GET("safes/{id}")
    suspend fun getSafe(@Path("id") id: String): Safe

    @GET("locations/{id}/safes")
    suspend fun getLocationSafes(@Path("id") locationId: String): ArrayList<Safe>

    @PUT("safes/{id}")
    suspend fun updateSafe(@Path("id") id: String, @Body safe: Safe): Safe

}
