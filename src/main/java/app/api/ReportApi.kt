/*
 * Reads, creates and updates reports, and lists those of one safe. Create and update send the
 * Report as a JSON body through the Gson converter and return the server's version.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import software.valneno.fietskluis.models.Report

interface ReportApi {

    @GET("reports/{id}")
    suspend fun getReport(@Path("id") id: String): Report

    @GET("reports")
    suspend fun getReports(): ArrayList<Report>

    @POST("reports")
    suspend fun createReport(@Body report: Report): Report

    @PUT("reports/{id}")
    suspend fun updateReport(@Path("id") id: String, @Body report: Report): Report

    @GET("safes/{id}/reports")
    suspend fun getSafeReports(@Path("id") safeId: String): ArrayList<Report>

}
