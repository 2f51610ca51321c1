/*
 * Fetches every mandate the mandates endpoint returns, as a list.
 */
package app.api

import retrofit2.http.GET
import software.valneno.fietskluis.models.Mandate

interface MandateApi {

    @GET("mandates")
    suspend fun getMandates(): ArrayList<Mandate>

}
