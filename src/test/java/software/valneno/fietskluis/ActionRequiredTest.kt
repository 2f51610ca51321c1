/*
 * Tests the action-required screen for a confirmed user without a successful payment, and the help
 * screen. Each activity is built from the Intent extras the app's callers put in. stepShown judges
 * whether a step is visible by the parent layout of its button. A payment is completed by
 * reporting its outcome to the backend for the payment id taken from the opened page's URL.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.LocationApi
import app.api.ProviderApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.signUp
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Location

@RunWith(RobolectricTestRunner::class)
class ActionRequiredTest : AppTest() {

    /**
     * The request is deferred until a test first uses the location, which is after signUp has run.
     */
    private val location: Location by lazy { runBlocking { api<LocationApi>().getLocation("1") } }

    /** Whether the step (the layout around the button) is shown. */
    private fun View.stepShown(id: Int) = (findViewById<View>(id).parent as View).visibility == View.VISIBLE

    @Test
    fun verifyingThePaymentAccountLetsTheUserStartTheReservation() {
        signUp(confirmed = true, paid = false)
        val provider = runBlocking { api<ProviderApi>().getProvider(location.provider_id) }
        // The extras LocationDetailActivity's reserve puts in for a user without a successful payment.
        val intent = Intent(context, ActionRequiredActivity::class.java)
            .putExtra("nl.valneno.software.fietskluis.intent_data_provider", provider)
            .putExtra("nl.valneno.software.fietskluis.intent_data_location", location)
        val activity = Robolectric.buildActivity(ActionRequiredActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // The steps are checked in the order mail, verify payment, start reservation. A confirmed
        // but unpaid user sees only the verify step.
        assertEquals(listOf(false, true, false), listOf(R.id.button_open_mail, R.id.button_verify_payment_account,
            R.id.button_start_reservation).map { root.stepShown(it) })

        activity.findViewById<View>(R.id.button_verify_payment_account).performClick()
        // The verify step opens the payment page with an ACTION_VIEW Intent whose data is the
        // payment URL.
        val browser = activity.awaitStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val url = browser.dataString!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/pay/"))

        // The payment id is the URL's last path segment. Marking it paid and then choosing refresh
        // from the menu makes the screen reload and move on to the reservation step.
        backend.pay(url.substringAfterLast('/'), true)
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        waitUntil { root.stepShown(R.id.button_start_reservation) }
        assertEquals(listOf(false, false), listOf(R.id.button_open_mail, R.id.button_verify_payment_account).map { root.stepShown(it) })

        activity.findViewById<View>(R.id.button_start_reservation).performClick()
        val start = shadowOf(activity).nextStartedActivity
        assertEquals(ReservationStartActivity::class.java.name, start.component!!.className)
        // The location given to this screen is passed on to the reservation start screen, and the
        // two are compared by id.
        assertEquals(location.id, start.getParcelableExtra<Location>("nl.valneno.software.fietskluis.intent_data_location")!!.id)
    }

    @Test
    fun helpShowsTheProvidersNameAndPhone() {
        signUp()
        val provider = runBlocking { api<ProviderApi>().getProvider(location.provider_id) }
        // The extra the reserved safe tab's help puts in: the reservation's location id.
        val intent = Intent(context, HelpActivity::class.java)
            .putExtra("nl.valneno.software.fietskluis.intent_data_location_id", location.id)
        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        val text = help.findViewById<TextView>(R.id.help_textview)
        // The expected text is built from the same string resource with the provider's name and
        // phone. It is then compared with a literal, so a change to the resource text also fails
        // the test.
        val expected = help.getString(R.string.help, provider.name, provider.phone)
        // The help text can only be filled after the provider has been fetched for the location
        // id, so the test waits for it.
        waitUntil { text.text.toString() == expected }
        assertEquals("Hulp nodig? Neem contact op met Fietskluis Utrecht via 030-1234567.", expected)
    }
}
