/*
 * Pairs locations, providers and ride-time responses by index into LocationRowModel rows; zip
 * stops at the shortest list, so 3 locations and 2 providers give 2 rows.
 */
package app.support

import software.valneno.fietskluis.models.GoogleResponse
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.LocationRowModel
import software.valneno.fietskluis.models.Provider

open class RowBuilder {
    open fun buildRows(
        locations: List<Location>,
        providers: List<Provider>,
        bikerideInMinutes: List<GoogleResponse>
    ) = ArrayList((locations zip providers zip bikerideInMinutes).map {
        LocationRowModel(it.first.first, it.first.second, it.second)
    })
}
