package app.controller

import app.api.ReservationApi
import app.notification.ReservationStateHolder
import retrofit2.HttpException
import software.valneno.fietskluis.models.Reservation

open class ReservationController(private val service: ReservationApi, private val status: ReservationStateHolder) {
    private val reservations = HashMap<String, Reservation>()

    // create a new reservation
    open suspend fun createReservation(reservation: Reservation): Reservation {
        // Neither creation nor cancellation touches the cache. Entries change only when a
        // reservation is fetched again.
        return service.createReservation(reservation)
    }

    // Delete an existing reservation
    open suspend fun deleteReservation(id: String) {
        val response = service.cancelReservation(id)
        // A refused cancel throws like the other calls, so callers do not take it as done.
        if (!response.isSuccessful) throw HttpException(response)
    }

    @Synchronized
    private fun cacheReservation(reservation: Reservation) {
        // The state holder is updated before the map entry is written.
        status.updateReservation(reservation)
        reservations[reservation.id] = reservation
    }

    // Get a reservation from a certain id
    open suspend fun getReservation(id: String): Reservation {
        val reservation = service.getReservation(id)
        cacheReservation(reservation)
        return reservation
    }

    // Get reservations from a certain invoice
    open fun getReservationsByInvoiceId(invoiceId: String?): ArrayList<Reservation> {
        // Reads only cached reservations and never calls the API. The result is empty until a
        // fetch has run. A null invoiceId matches reservations whose invoice_id is null.
        return ArrayList(reservations.values.filter { it.invoice_id == invoiceId })
    }

    // Get the open reservations
    open suspend fun getOpenReservations(): ArrayList<Reservation> {
        // true requests open reservations and false requests closed ones.
        val reservations = service.getReservations(true)
        for (reservation in reservations) {
            cacheReservation(reservation)
        }
        return reservations
    }

    // Get the closed reservations
    open suspend fun getClosedReservations(): ArrayList<Reservation> {
        val reservations = service.getReservations(false)
        for (reservation in reservations) {
            cacheReservation(reservation)
        }
        return reservations
    }
}
