/*
 * Creates the Intents and the PendingIntent that open the app's screens, packing model objects as
 * extras under fixed string keys. Most methods are open, so a subclass can replace how intents are
 * built or started. The report and reservation builders first write the given type or location
 * into the model, then attach it.
 */
package app.support

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import software.valneno.fietskluis.InvoiceActivity
import software.valneno.fietskluis.MainActivity
import software.valneno.fietskluis.ReportActivity
import software.valneno.fietskluis.ReservationActivity
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.ReportType
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe

open class IntentFactory {

    open fun <T> newIntent(context: Context, classType: Class<T>): Intent = Intent(context, classType)

    fun mainPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings a running MainActivity to the front instead of stacking
        // a new copy on it.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_IMMUTABLE stops whoever holds the PendingIntent from changing the intent; the
        // request code is 0.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    open fun invoiceIntent(context: Context, invoice: Invoice): Intent {
        val intent = Intent(context, InvoiceActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_invoice", invoice)
        return intent
    }

    open fun startActivity(context: Context, intent: Intent) = context.startActivity(intent)

    open suspend fun createReportIntent(context: Context, report: Report, safe: Safe, type: ReportType): Intent {
        // This changes the caller's own report object, so the new type is visible after the call
        // too.
        report.reportType = type
        val intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_report", report)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_safe", safe)
        return intent
    }

    open suspend fun createReservationIntent(context: Context, reservation: Reservation, location: Location): Intent {
        reservation.location = location
        val intent = Intent(context, ReservationActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
        return intent
    }
}
