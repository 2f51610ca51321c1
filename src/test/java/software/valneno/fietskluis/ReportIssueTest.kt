/*
 * Walks the four report steps with a reservation passed from activity to activity. Step one shows
 * the safe and dials the provider. Step two lists the backend's report types and needs one chosen.
 * Step three takes a phone number and files the report. Step four thanks the user and returns to
 * the reservation. Each step is built from the intent the previous one started, so the extras pass
 * through as in the app. closedReservation supplies the reservation and is also used by other
 * tests in the package.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ProviderApi
import app.api.ReportApi
import app.api.ReportTypeApi
import app.api.ReservationApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Reservation

/** A closed reservation of a fresh user, read back from the backend with its safe and location. */
internal fun closedReservation(locationId: String): Reservation {
    // Signing up first makes the reservation belong to a fresh user with no earlier reports.
    TestSupport.signUp()
    val reservations = api<ReservationApi>()
    return runBlocking {
        val made = reserve(locationId)
        reservations.cancelReservation(made.id)
        // Read again after the cancel, so the result carries the backend's state after it, not the
        // one reserve returned.
        reservations.getReservation(made.id)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReportIssueTest : AppTest() {
    /**
     * Extra key under which the reservation travels between the report screens and back to
     * ReservationActivity.
     */
    private val key = "nl.valneno.software.fietskluis.intent_data_reservation"

    @Test
    fun reportAnIssueFromStepOneToThanks() {
        val reservation = closedReservation("2")
        // The provider of the reservation's location, read to know the number the urgent call must
        // dial.
        val provider = runBlocking { api<ProviderApi>().getProvider(reservation.location.provider_id) }

        val step1 = Robolectric.buildActivity(Report01Activity::class.java, Intent(context, Report01Activity::class.java).putExtra(key, reservation)).setup().get()
        assertEquals(step1.getString(R.string.title_report_issue, reservation.safe.name), step1.findViewById<TextView>(R.id.title).text.toString())
        // The provider loads in the background: the urgent call dials its number once it is there.
        waitUntil { step1.findViewById<View>(R.id.report01_urgent_call).performClick(); shadowOf(step1).peekNextStartedActivity() != null }
        // The click sat inside the condition and repeated until an intent was started; that intent
        // must dial the provider's number as a tel URI.
        val dial = shadowOf(step1).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + provider.phone, dial.data.toString())
        step1.findViewById<View>(R.id.report01_next).performClick()

        val step2 = Robolectric.buildActivity(Report02Activity::class.java, shadowOf(step1).nextStartedActivity).setup().get()
        val types = step2.findViewById<RecyclerView>(R.id.reportTypeList)
        val backendTypes = runBlocking { api<ReportTypeApi>().getReportTypes() }
        // The list is ready once it holds as many rows as the backend has types.
        waitUntil { types.adapter!!.itemCount == backendTypes.size }
        // No type chosen: the step stays.
        step2.findViewById<View>(R.id.report02_next).performClick()
        assertNull(shadowOf(step2).nextStartedActivity)
        // The row at index 1 is chosen, so backendTypes[1] is the type expected in step three and
        // in the filed report.
        types.row(1).performClick()
        step2.findViewById<EditText>(R.id.commentInput).setText("Slot klemt")
        step2.findViewById<View>(R.id.report02_next).performClick()

        val step3 = Robolectric.buildActivity(Report03Activity::class.java, shadowOf(step2).nextStartedActivity).setup().get()
        // Step three shows the chosen type's name once it has loaded.
        waitUntil { step3.findViewById<TextView>(R.id.card_safe_report_name).text.toString() == backendTypes[1].name }
        assertEquals(step3.getString(R.string.report_card_safe_name, reservation.safe.name), step3.findViewById<TextView>(R.id.card_safe_name).text.toString())
        step3.findViewById<EditText>(R.id.report03_phone).setText("0612345678")
        step3.findViewById<View>(R.id.report03_next).performClick()
        // The next click files the report; the wait ends when step four is started.
        waitUntil { shadowOf(step3).peekNextStartedActivity() != null }

        // single fails unless the fresh user has exactly one report, so the assertions cover the
        // report this flow made.
        val report = runBlocking { api<ReportApi>().getReports() }.single()
        assertEquals(listOf(reservation.id, backendTypes[1].id, "Slot klemt", "0612345678", false),
            listOf(report.reservation_id, report.report_type_id, report.comment, report.phone, report.isSolved))

        val step4 = Robolectric.buildActivity(Report04Activity::class.java, shadowOf(step3).nextStartedActivity).setup().get()
        assertTrue(step4.findViewById<TextView>(R.id.report_04_description_textview).text.contains(reservation.location.name))
        step4.findViewById<View>(R.id.report04_close).performClick()
        val back = shadowOf(step4).nextStartedActivity
        assertEquals(ReservationActivity::class.java.name, back.component!!.className)
        assertEquals(reservation.id, back.getParcelableExtra<Reservation>(key)!!.id)
        // Closing also finishes step four.
        assertTrue(step4.isFinishing)
    }
}
