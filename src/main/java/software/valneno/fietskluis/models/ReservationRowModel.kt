/*
 * Pairs a reservation with the location it belongs to.
 */
package software.valneno.fietskluis.models

class ReservationRowModel(
    val reservation: Reservation,
    val location: Location,
)
