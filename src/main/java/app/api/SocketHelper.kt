package app.api

import app.controller.SafeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import software.valneno.fietskluis.models.Safe

/**
 * Follows one safe's state. There is no socket server: the safe is read every couple of seconds,
 * and the listener hears of each change of its state.
 */
class SocketHelper(private val safeController: SafeController) {
    private var job: Job? = null

    fun subscribe(safeId: String, listener: Listener) {
        disconnect()
        job = CoroutineScope(Dispatchers.Main).launch {
            var state: String? = null
            while (isActive) {
                try {
                    val safe = safeController.getSafe(safeId)
                    if (state != null && safe.state != state) {
                        listener.onSafeUpdated(safe)
                    }
                    state = safe.state
                } catch (e: Exception) {
                }
                delay(POLL_INTERVAL)
            }
        }
    }

    fun disconnect() {
        job?.cancel()
        job = null
    }

    interface Listener {
        fun onSafeUpdated(safe: Safe)
    }

    companion object {
        private const val POLL_INTERVAL = 2000L
    }
}
