/*
 * Reads, creates and cancels reservations; cancel returns Response<Void>, so only its status shows
 * whether it worked.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import software.valneno.fietskluis.models.Reservation

interface ReservationApi {

    @GET("reservations/{id}")
    suspend fun getReservation(@Path("id") reservationId: String): Reservation

    /**
     * Retrofit leaves a null active out of the query, so the request is just reservations; true or
     * false adds active=true or active=false.
     */
    @GET("reservations")
    suspend fun getReservations(@Query("active") active: Boolean?): ArrayList<Reservation>

    @POST("reservations")
    suspend fun createReservation(@Body reservation: Reservation): Reservation

    @DELETE("reservations/{id}")
    suspend fun cancelReservation(@Path("id") reservationId: String): Response<Void>

}
