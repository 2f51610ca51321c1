/*
 * Registers a device and returns the server's copy; deletion returns Response<Void>, so callers
 * read only its status.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import software.valneno.fietskluis.models.Device

interface DeviceApi {

    @POST("devices")
    suspend fun registerDevice(@Body device: Device): Device

    @DELETE("devices/{id}")
    suspend fun deleteDevice(@Path("id") deviceId: String): Response<Void>

}
