/*
 * Exercises MainActivity's safe tab against the shared backend, one state per test: no
 * reservation, no network, reserved, rented, expired, an open invoice, and an outdated app build.
 * Each test signs up a fresh user and sets up the backend state through the API or backend hooks.
 * It then builds the main screen and uses safeTab to wait for the fragment that state should show
 * before clicking in its view. Outcomes are checked through the next started activity, a dialog or
 * toast, or the reservation state read back from the backend. Backend settings a test changes are
 * restored in finally blocks, because later tests share them.
 */
package software.valneno.fietskluis

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.InvoiceApi
import app.api.ReservationApi
import app.api.SafeEventApi
import fragments.MainHistoryFragment
import fragments.NoConnectionFragment
import fragments.SafeExpiredFragment
import fragments.SafeFragment
import fragments.SafeRentedFragment
import fragments.SafeReservedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.signUp
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.fragments.OpenInvoicesFragment
import software.valneno.fietskluis.models.Reservation

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    /**
     * A getter, so every use calls api again rather than keeping one client.
     */
    private val reservations get() = api<ReservationApi>()

    /**
     * Reads the reservation from the backend, blocking the test thread, and keeps only its state
     * string.
     */
    private fun stateAtBackend(id: String) = runBlocking { reservations.getReservation(id) }.state

    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Waits until the safe tab shows a fragment of the class, and returns its view. */
    private fun safeTab(activity: MainActivity, type: Class<out Fragment>): View {
        // Requiring isResumed skips a fragment of the class that is attached but not, or no
        // longer, in front. The return line repeats the same test, so it picks the fragment the
        // wait found.
        waitUntil { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        return activity.supportFragmentManager.fragments.first { type.isInstance(it) && it.isResumed }.requireView()
    }

    /**
     * Consumes the next started intent, so each call sees a new one; it gives null when nothing
     * was started.
     */
    private fun nextStarted(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun withoutReservationRentOpensLocations() {
        signUp()
        val activity = mainScreen()
        // With no reservation the plain SafeFragment shows, and its rent button starts
        // LocationsActivity synchronously.
        safeTab(activity, SafeFragment::class.java).findViewById<View>(R.id.button_safe_rent).performClick()
        assertEquals(LocationsActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun withoutNetworkTheSafeTabShowsNoConnectionUntilItIsBack() {
        signUp()
        // The current network info is kept and then cleared, so the screen starts offline; the
        // same value is put back further down.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val activity = mainScreen()
        safeTab(activity, NoConnectionFragment::class.java)
        shadowOf(manager).setActiveNetworkInfo(network)
        // After the network is restored, the connectivity broadcast is what the test relies on to
        // bring the tab back from its offline fragment.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        safeTab(activity, SafeFragment::class.java)
        // The history tab leaves its offline screen too.
        waitUntil { activity.supportFragmentManager.fragments.any { it is MainHistoryFragment && it.isAdded } }
    }

    @Test
    fun secondReservationShowsItsOwnLocationAndCancels() {
        signUp()
        // The controller is kept, not just the activity, so pause and resume can be driven to make
        // the tab reload reservations made through the API.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        safeTab(screen.get(), SafeFragment::class.java)
        reserve("3")
        // The reservation was made through the API while the screen was open; the pause and resume
        // cycle brings the reserved state on screen.
        screen.pause().resume()
        safeTab(screen.get(), SafeReservedFragment::class.java).findViewById<View>(R.id.reserved_cancel).performClick()
        safeTab(screen.get(), SafeFragment::class.java)
        val second = reserve("2")
        screen.pause().resume()
        val tab = safeTab(screen.get(), SafeReservedFragment::class.java)
        // The second reservation is at another location. Waiting for that location's name proves
        // the tab shows the new reservation, not the cancelled first one.
        waitUntil { "Utrecht Neude" in tab.texts() }
        tab.findViewById<View>(R.id.reserved_cancel).performClick()
        safeTab(screen.get(), SafeFragment::class.java)
        // The tab's cancel must have reached the backend for the second reservation.
        assertEquals("canceled", stateAtBackend(second.id))
    }

    @Test
    fun reservedTabOpensHelpsAndCancels() {
        signUp()
        val reservation = reserve()
        val activity = mainScreen()
        val tab = safeTab(activity, SafeReservedFragment::class.java)
        tab.findViewById<View>(R.id.show_help).performClick()
        assertEquals(HelpActivity::class.java.name, nextStarted(activity))
        tab.findViewById<View>(R.id.reserved_safe_open).performClick()
        assertEquals(SafeOpenActivity::class.java.name, nextStarted(activity))
        tab.findViewById<View>(R.id.reserved_cancel).performClick()
        safeTab(activity, SafeFragment::class.java)
        assertEquals("canceled", stateAtBackend(reservation.id))
    }

    @Test
    fun aCancelTheBackendRefusesShowsItsError() {
        signUp()
        val reservation = reserve()
        val activity = mainScreen()
        val tab = safeTab(activity, SafeReservedFragment::class.java)
        // Cancelling through the API first makes the backend refuse the tab's own cancel. The test
        // passes once an alert dialog shows the backend's message.
        runBlocking { reservations.cancelReservation(reservation.id) }
        tab.findViewById<View>(R.id.reserved_cancel).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "The reservation is canceled" }
    }

    @Test
    fun rentedTabEndsTheRental() {
        signUp()
        val reservation = reserve()
        // An open event on the reservation is expected to turn it into a rental, so the rented
        // fragment shows.
        runBlocking { api<SafeEventApi>().postReservationEvent(reservation.id, "open") }
        val activity = mainScreen()
        safeTab(activity, SafeRentedFragment::class.java).findViewById<View>(R.id.secondaryActionButton).performClick()
        safeTab(activity, SafeFragment::class.java)
        val ended = runBlocking { reservations.getReservation(reservation.id) }
        assertEquals("ended", ended.state)
        // Ending the rental must also have produced an invoice.
        assertNotNull(ended.invoice_id)
    }

    @Test
    fun expiredTabAcknowledgeClosesIt() {
        signUp()
        backend.setReservationHoldMillis(1)
        // A hold of 1 ms lets the reservation expire at once. The finally block puts back 15 *
        // 60_000 = 900000 ms, fifteen minutes, for later tests, even if reserve throws.
        val reservation = try { reserve() } finally { backend.setReservationHoldMillis(15 * 60_000L) }
        val activity = mainScreen()
        safeTab(activity, SafeExpiredFragment::class.java).findViewById<View>(R.id.buttonExpired).performClick()
        safeTab(activity, SafeFragment::class.java)
        // Acknowledging the expiry moves the reservation to expired_deleted at the backend.
        assertEquals("expired_deleted", stateAtBackend(reservation.id))
    }

    @Test
    fun openManualInvoiceShowsPayNow() {
        signUp(paid = false)
        val payment = runBlocking { api<InvoiceApi>().createProviderPayment("1") }
        // The payment is passed to backend.pay with false, by the id after the last slash of its
        // URL. The safe tab is then expected to show the open-invoices fragment.
        backend.pay(payment.payment_url.substringAfterLast("/"), false)
        val activity = mainScreen()
        safeTab(activity, OpenInvoicesFragment::class.java).findViewById<View>(R.id.button_view_invoice).performClick()
        assertEquals(InvoicesActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun newerAppVersionAsksToUpdate() {
        signUp()
        // The backend reports build 1000, which the test expects to exceed the app's own build;
        // the finally block resets it to 1 for later tests.
        backend.setAndroidBuild(1000)
        try {
            mainScreen()
            waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.update_app) }
        } finally {
            backend.setAndroidBuild(1)
        }
    }
}
