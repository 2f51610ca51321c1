/*
 * Holds the current reservation and a state derived from it. It patches in related invoice,
 * location, safe or reservation records when their ids match the held reservation.
 */
package app.notification

import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe

class ReservationStateHolder {
    var state = ReservationState.UNKNOWN

    /**
     * Assigns onto the held reservation without going through the reservation setter, so state is
     * not recomputed; with no reservation held the call does nothing.
     */
    fun updateInvoice(invoice: Invoice) {
        reservation?.apply {
            if (invoice.id == invoice_id) {
                this.invoice = invoice
            }
        }
    }

    fun updateLocation(location: Location) {
        reservation?.apply {
            if (location.id == location_id) {
                this.location = location
            }
        }
    }

    /**
     * Replaces the held reservation only when one is already held with the same id; the setter
     * then recomputes state.
     */
    fun updateReservation(reservation: Reservation) {
        this.reservation?.apply {
            if (reservation.id == this.id) {
                this@ReservationStateHolder.reservation = reservation
            }
        }
    }

    fun updateSafe(safe: Safe) {
        reservation?.apply {
            if (safe.id == safe_id) {
                this.safe = safe
            }
        }
    }

    var reservation: Reservation? = null
        set(value) {
            if (value == null) {
                state = ReservationState.NONE
            } else {
                if (value.state == "reserved") state = ReservationState.RESERVED
                if (value.state == "rented") state = ReservationState.RENTED
                if (value.state == "expired") state = ReservationState.EXPIRED
            }
            field = value
        }

    enum class ReservationState {
        UNKNOWN,
        NONE,
        RESERVED,
        RENTED,
        EXPIRED,
        PAY_NOW
    }

}
