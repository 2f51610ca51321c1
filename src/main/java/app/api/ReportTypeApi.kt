/*
 * Fetches one report type by id, or all report types.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import software.valneno.fietskluis.models.ReportType

interface ReportTypeApi {

    @GET("report_types/{id}")
    suspend fun getReportType(@Path("id") id: String): ReportType

    @GET("report_types")
    suspend fun getReportTypes(): ArrayList<ReportType>

}
