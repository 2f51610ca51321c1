/*
 * Groups a report with its safe, location and type for one row.
 */
package software.valneno.fietskluis.models

class ReportRowModel(
    val safe: Safe,
    val location: Location,
    val report: Report,
    val type: ReportType,
)
