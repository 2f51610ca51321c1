/*
 * Drives the path from a location's detail screen to a reservation. It covers the detail screen
 * with its prices and provider page, the refusal for an unpaid user, a reservation made at the
 * backend, and a second one that is refused. All tests use the location with id 1, loaded from the
 * backend once per test instance and passed as a parcelable extra through locationExtra. After
 * each test the user's active reservations are cancelled, so the shared safes are free again.
 */
package software.valneno.fietskluis

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.LocationApi
import app.api.ReservationApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Reservation

/**
 * Targets LocationDetailActivity; a caller can retarget it with setClass and keep the location
 * extra, as the second-reservation test does.
 */
internal fun locationExtra(location: Location) = Intent(context, LocationDetailActivity::class.java)
    .putExtra("nl.valneno.software.fietskluis.intent_data_location", location)

@RunWith(RobolectricTestRunner::class)
class ReserveTest : AppTest() {

    // Loaded on first use, which in each test comes after signUp.
    private val location: Location by lazy { runBlocking { api<LocationApi>().getLocation("1") } }

    /** Frees the safes this test's user holds, for the other tests on the shared backend. */
    @After
    fun cancelOwnReservations() = runBlocking {
        // getReservations(true) is the same call the tests use to list active reservations, and
        // each one found is cancelled.
        api<ReservationApi>().run { getReservations(true).forEach { cancelReservation(it.id) } }
        // Makes the block's result Unit, so the method compiles to the void return type JUnit
        // requires.
        Unit
    }

    @Test
    fun locationDetailShowsLockersAndPricesAndOpensProviderDetails() {
        TestSupport.signUp()
        val detail = Robolectric.buildActivity(LocationDetailActivity::class.java, locationExtra(location)).setup().get()
        val root = detail.findViewById<View>(R.id.scrollView)
        // The texts load in the background; the hourly price text is the sign that they have
        // arrived.
        waitUntil { root.texts().any { it.endsWith("0,50 per uur") } }
        // The locker line uses the plural resource with the location's available count as both
        // quantity and argument, so it matches whatever count the backend reports.
        val lockers = detail.resources.getQuantityString(R.plurals.location_detail_locker_format, location.safes_available, location.safes_available)
        // The message argument prints every text on the screen when the check fails.
        assertTrue(root.texts().toString(), root.texts().containsAll(listOf("Fietskluis Utrecht", "Stationsplein", "Utrecht", lockers)))
        assertTrue(root.texts().any { it.endsWith("2,50 per dag") })

        detail.findViewById<View>(R.id.providerDetailsButton).performClick()
        val provider = Robolectric.buildActivity(ProviderDetailsActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val content = provider.findViewById<View>(android.R.id.content)
        waitUntil { content.texts().containsAll(listOf("Fietskluis Utrecht", "info@fietskluis-utrecht.example", "12345678")) }
        provider.findViewById<View>(R.id.callButton).performClick()
        val dial = shadowOf(provider).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:06-12345678", dial.dataString)
        // The terms link is found by its text, and it must open a VIEW intent to the backend's
        // terms page.
        content.withText(provider.getString(R.string.terms))!!.performClick()
        val terms = shadowOf(provider).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("http://127.0.0.1:8080/terms/1", terms.dataString)
    }

    @Test
    fun reservingWithoutASuccessfulPaymentAsksForAction() {
        TestSupport.signUp(paid = false)
        val detail = Robolectric.buildActivity(LocationDetailActivity::class.java, locationExtra(location)).setup().get()
        detail.findViewById<View>(R.id.reserveLockerButton).performClick()
        // With no successful payment, the reserve button goes straight to ActionRequiredActivity,
        // synchronously.
        assertEquals(ActionRequiredActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun startingAReservationMakesItAtTheBackendAndOpensTheMainScreen() {
        TestSupport.signUp()
        val detail = Robolectric.buildActivity(LocationDetailActivity::class.java, locationExtra(location)).setup().get()
        detail.findViewById<View>(R.id.reserveLockerButton).performClick()
        val startIntent = shadowOf(detail).nextStartedActivity
        assertEquals(ReservationStartActivity::class.java.name, startIntent.component!!.className)

        val start = Robolectric.buildActivity(ReservationStartActivity::class.java, startIntent).setup().get()
        assertEquals("Kluis reserveren bij Utrecht Centraal", start.findViewById<TextView>(R.id.reservation_start_title).text.toString())
        val confirmation = start.findViewById<TextView>(R.id.reservation_start_confirmation)
        // The confirmation text shows only once the backend has made the reservation.
        waitUntil { confirmation.text.toString() == "Je kluis is gereserveerd. Open de kluis binnen 15 minuten." }
        start.findViewById<View>(R.id.reservation_start_button).performClick()
        assertEquals(MainActivity::class.java.name, start.awaitStarted().component!!.className)
        val active = runBlocking { api<ReservationApi>().getReservations(true) }
        // The backend must hold exactly one active reservation, in state reserved at location 1.
        assertEquals(listOf("reserved" to "1"), active.map { it.state to it.location_id })
    }

    @Test
    fun aSecondReservationIsRefusedAndLeadsToTheMainScreen() {
        TestSupport.signUp()
        val first = reserve()
        // The start screen is built directly with the location extra while the first reservation
        // is still active.
        val start = Robolectric.buildActivity(ReservationStartActivity::class.java,
            locationExtra(location).setClass(context, ReservationStartActivity::class.java)).setup().get()
        start.findViewById<View>(R.id.reservation_start_button).performClick()
        val next = start.awaitStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen is started with CLEAR_TOP, the start screen finishes, and the backend
        // still lists only the first reservation.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        waitUntil { start.isFinishing }
        assertEquals(listOf(first.id), runBlocking { api<ReservationApi>().getReservations(true) }.map { it.id })
    }
}
