package app.controller

import app.api.ReportTypeApi
import software.valneno.fietskluis.models.ReportType

class ReportTypeController(private val service: ReportTypeApi) {
    private val reportTypes = HashMap<String, ReportType>()

    private fun getCachedReportType(id: String): ReportType? {
        return reportTypes[id]
    }

    // Cache the report type in the data structure
    @Synchronized
    fun cacheReportType(reportType: ReportType) {
        reportTypes[reportType.id] = reportType
    }

    // Get all report types from the API and cache them
    suspend fun getReportTypes(): ArrayList<ReportType> {
        // Every returned type is cached. With duplicate ids, the last one in the list wins.
        val types = service.getReportTypes()
        for (type in types) {
            cacheReportType(type)
        }
        return types
    }

    // Get a report type by id, from the cache or else from the API, and cache it
    suspend fun getReportType(id: String): ReportType {
        // Only a cache miss calls the API. The fetched type is then cached, so later lookups for
        // the id stay local.
        return getCachedReportType(id) ?: run {
            val type = service.getReportType(id)
            cacheReportType(type)
            type
        }
    }
}
