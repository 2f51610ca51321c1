/*
 * Fetches one provider by id, or the whole provider list.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import software.valneno.fietskluis.models.Provider

interface ProviderApi {

    @GET("providers/{id}")
    suspend fun getProvider(@Path("id") providerId: String): Provider

    @GET("providers")
    suspend fun getProviders(): ArrayList<Provider>

}
