/*
 * Covers push handling: registering a new token with the backend, routing a tapped push to the
 * screen it names, and the ongoing notification shown while a reservation is held. routed builds
 * MainActivity with a single extra, the way the test expects a tapped push to arrive, and waits
 * for the intent the activity starts next. Token registration is checked from the backend side, by
 * deleting the device again and reading the response code.
 */
package software.valneno.fietskluis

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.api.DeviceApi
import app.api.ReportApi
import app.api.ReservationApi
import app.api.SafeEventApi
import fragments.SafeReservedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.signUp
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.Reservation

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    private val reservations get() = api<ReservationApi>()

    /** Starts the main screen as a tapped push would, and returns the screen it opens next. */
    private fun routed(key: String, id: String): Intent {
        // The extra key picks the target; invoice_id, report_id and reservation_id are the ones
        // used below.
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra(key, id)).setup().get()
        var next: Intent? = null
        // The assignment runs inside the condition, so next holds the first started intent once
        // one appears.
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun newTokenIsRegisteredOnlyWithASession() {
        // The nanoTime suffix keeps tokens unique on the shared backend. This token reaches the
        // service before signUp, so no session exists yet.
        val withoutSession = "token-${System.nanoTime()}"
        Robolectric.buildService(PushService::class.java).create().get().onNewToken(withoutSession)
        signUp()
        val withSession = "token-${System.nanoTime()}"
        Robolectric.buildService(PushService::class.java).create().get().onNewToken(withSession)
        // Removing a device by its token succeeds only when the token was registered.
        val devices = api<DeviceApi>()
        // The delete is retried until the registration has reached the backend. The token given
        // without a session was never registered, so deleting it must answer 404.
        waitUntil { runBlocking { devices.deleteDevice(withSession) }.isSuccessful }
        assertEquals(404, runBlocking { devices.deleteDevice(withoutSession) }.code())
    }

    @Test
    fun pushOpensTheInvoiceReportOrReservationItNames() {
        signUp()
        val rental = reserve()
        runBlocking { api<SafeEventApi>().postReservationEvent(rental.id, "open") }
        val report = runBlocking {
            api<ReportApi>().createReport(Report(rental).apply { report_type_id = "1"; phone = "0612345678" })
        }
        runBlocking { reservations.cancelReservation(rental.id) }
        // One rental supplies all three ids: the opened reservation gets a report, and after the
        // cancel its invoice id is read back from the backend.
        val invoiceId = runBlocking { reservations.getReservation(rental.id) }.invoice_id
        assertEquals(InvoiceActivity::class.java.name, routed("invoice_id", invoiceId).component!!.className)
        assertEquals(ReportActivity::class.java.name, routed("report_id", report.id).component!!.className)

        backend.setReservationHoldMillis(1)
        // A 1 ms hold lets the reservation expire at once; the finally block restores fifteen
        // minutes for later tests.
        val expired = try { reserve() } finally { backend.setReservationHoldMillis(15 * 60_000L) }
        runBlocking { reservations.cancelReservation(expired.id) }
        val intent = routed("reservation_id", expired.id)
        assertEquals(ReservationActivity::class.java.name, intent.component!!.className)
        // The reservation screen must receive the reservation itself as a parcelable under the
        // intent data key.
        assertEquals(expired.id, intent.getParcelableExtra<Reservation>("nl.valneno.software.fietskluis.intent_data_reservation")!!.id)
    }

    @Test
    fun ongoingNotificationWhileReserved() {
        signUp()
        reserve()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification is expected while the reservation is held, and cancelling from
        // the reserved tab must remove it.
        waitUntil { notifications.allNotifications.size == 1 }
        val tab = activity.supportFragmentManager.fragments.first { it is SafeReservedFragment }
        tab.requireView().findViewById<View>(R.id.reserved_cancel).performClick()
        waitUntil { notifications.allNotifications.isEmpty() }
    }
}
