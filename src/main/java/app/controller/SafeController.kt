/*
 * Fetches and updates safes through the API. Each safe that comes back is passed to the
 * reservation state holder and stored in an id-keyed map before it is returned to the caller.
 */
package app.controller

import app.api.SafeApi
import app.notification.ReservationStateHolder
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Safe

class SafeController(
    private val service: SafeApi,
    private val status: ReservationStateHolder
) {

    private val safes = HashMap<String, Safe>()

    /**
     * Synchronized so concurrent callers cannot interleave the state-holder update with the map
     * write; a newer safe with the same id replaces the earlier entry.
     */
    @Synchronized
    private fun cacheSafe(safe: Safe) {
        status.updateSafe(safe)
        safes[safe.id] = safe
    }

    suspend fun getSafe(id: String): Safe = service.getSafe(id).also { cacheSafe(it) }

    suspend fun readAll(location: Location): ArrayList<Safe> =
        service.getLocationSafes(location.id).also { safes -> safes.forEach { cacheSafe(it) } }

    suspend fun update(id: String, safe: Safe): Safe =
        service.updateSafe(id, safe).also { cacheSafe(it) }

}
