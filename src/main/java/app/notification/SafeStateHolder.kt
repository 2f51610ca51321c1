/*
 * Maps a safe's state string to OPENED or CLOSED; a null safe or any other string gives UNKNOWN,
 * and only updateState can change the value.
 */
package app.notification

import software.valneno.fietskluis.models.Safe

class SafeStateHolder {
    var state = SafeState.UNKNOWN
        private set

    fun updateState(safe: Safe?) {
        state = if (safe == null) SafeState.UNKNOWN else {
            when {
                safe.state == "open" -> SafeState.OPENED
                safe.state == "closed" -> SafeState.CLOSED
                else -> SafeState.UNKNOWN
            }
        }
    }

    enum class SafeState {
        UNKNOWN,
        OPENED,
        CLOSED
    }
}
