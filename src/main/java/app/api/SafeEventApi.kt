/*
 * Posts a safe event action either through a reservation or directly to a safe. Both send action
 * as a form-encoded field rather than JSON and return the resulting SafeEvent.
 */
package app.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import software.valneno.fietskluis.models.SafeEvent

interface SafeEventApi {

    @FormUrlEncoded
    @POST("reservations/{id}/safe_event")
    suspend fun postReservationEvent(
        @Path("id") id: String,
        @Field("action") action: String
    ): SafeEvent

    @FormUrlEncoded
    @POST("safes/{id}/safe_event")
    suspend fun postSafeEvent(
        @Path("id") id: String,
        @Field("action") action: String
    ): SafeEvent

}
