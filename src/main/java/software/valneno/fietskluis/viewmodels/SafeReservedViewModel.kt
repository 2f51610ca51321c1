/*
 * Fetches a reservation's safe and location in two separate coroutines, publishes each through its
 * own LiveData and also writes each back onto the reservation. The reservation must be set before
 * loadReservationDetails is called, and any exception goes to errorLiveData instead.
 */
package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.controller.LocationController
import app.controller.SafeController
import app.support.FailureFactory
import kotlinx.coroutines.launch
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe

/**
 * Viewmodel for a reserved safe.
 * Used to provide safe and location details to the user.
 */
class SafeReservedViewModel(private val safeController: SafeController,
                            private val locationController: LocationController,
                            private val errorFactory: FailureFactory) : ViewModel() {
    /**
     * Read only inside the try blocks below, so if it is still unset, the access exception is
     * posted to errorLiveData.
     */
    lateinit var reservation: Reservation
    val safeLiveData = MutableLiveData<Safe>()
    val locationLiveData = MutableLiveData<Location>()
    val errorLiveData = MutableLiveData<ErrorHandler>()

    private fun readLocation() = viewModelScope.launch {
        try {
            val location = locationController.getLocation(reservation.location_id)
            locationLiveData.value = location
            reservation.location = location
        } catch (ex: Exception) {
            errorLiveData.value = errorFactory.toFailure(ex)
        }
    }

    private fun readSafe() = viewModelScope.launch {
        try {
            val safe = safeController.getSafe(reservation.safe_id)
            safeLiveData.value = safe
            reservation.safe = safe
        } catch (ex: Exception) {
            errorLiveData.value = errorFactory.toFailure(ex)
        }
    }

    /**
     * Both launches start at once, so the safe and the location may arrive in either order, and
     * each can fail on its own, posting to errorLiveData.
     */
    fun loadReservationDetails() {
        readSafe()
        readLocation()
    }
}
