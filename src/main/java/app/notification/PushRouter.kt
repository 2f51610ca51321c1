/*
 * Builds the screen intent for a tapped push notification from the ids in its extras. The first
 * extra present, checked in the order invoice, report, reservation, decides which records are
 * fetched. IntentFactory then builds the intent from those records. Null is returned when no user
 * is signed in, inputs are missing, no known extra exists, or any lookup throws.
 */
package app.notification

import android.content.Context
import android.content.Intent
import app.api.ReportApi
import app.controller.InvoiceController
import app.controller.LocationController
import app.controller.ReportTypeController
import app.controller.ReservationController
import app.controller.SafeController
import app.support.IntentFactory

open class PushRouter(private val controller: InvoiceController, private val locationController: LocationController, private val reservationController: ReservationController, private val reportService: ReportApi, private val userSharedPreferences: UserPreferences, private val safeController: SafeController, private val reportTypeController: ReportTypeController, private val intentFactory: IntentFactory) {
    suspend fun createRoutedIntent(context: Context?, intent: Intent?): Intent? {
        // Checked first, so without a stored auth token nothing is fetched.
        if (userSharedPreferences.authToken == null) return null
        if (context == null || intent == null) return null
        try {
            if (intent.hasExtra("invoice_id")) {
                // An extra that exists but is not a string yields null instead of falling through
                // to the next id.
                val invoiceId = intent.getStringExtra("invoice_id") ?: return null
                return intentFactory.invoiceIntent(context, controller.getInvoice(invoiceId))
            } else if (intent.hasExtra("report_id")) {
                val reportId = intent.getStringExtra("report_id") ?: return null
                val report = reportService.getReport(reportId)
                return intentFactory.createReportIntent(context, report, safeController.getSafe(report.safe_id), reportTypeController.getReportType(report.report_type_id))
            } else if (intent.hasExtra("reservation_id")) {
                val reservationId = intent.getStringExtra("reservation_id") ?: return null
                val reservation = reservationController.getReservation(reservationId)
                // Only a reservation in state expired_deleted produces an intent; every other
                // state returns null.
                if (reservation.state != "expired_deleted") return null
                return intentFactory.createReservationIntent(context, reservation, locationController.fetchLocation(reservation.location_id))
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    companion object

}
