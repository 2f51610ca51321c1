/*
 * Runs the maintenance role through MainActivity. logInMaintenance logs a fixed maintenance
 * account in directly through UserService and saves the returned user through UserPreferences
 * before any screen is built. With that role the main screen holds a safes tab and a reports tab,
 * and tabList finds the list in either one. One test walks from a nearby location to a safe,
 * toggles and opens it, and checks that its status poll ends when the screen is destroyed. Another
 * checks that leaving before a location fix lets no exception reach the default handler. A third
 * solves a report that a customer filed.
 */
package software.valneno.fietskluis

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.ReportApi
import app.api.SafeApi
import app.api.UserService
import app.notification.UserPreferences
import app.support.JsonHelper
import fragments.ReportsFragment
import fragments.SafesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitRunning
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.User

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest : AppTest() {

    private fun logInMaintenance() {
        // The bare read is there only for its effect on first access, before the login call goes
        // out.
        TestSupport.backend
        val user = runBlocking {
            api<UserService>()
                .login(User().apply { email = "onderhoud@example.com"; setPassword("onderhoud123") })
        }
        UserPreferences(context, JsonHelper()).saveUser(user)
    }

    /**
     * Clicks the positive button of the latest dialog; the cast throws if that dialog is not an
     * AlertDialog.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The list of the tab's current fragment (the pager replaces the safe tab's fragment when the state loads). */
    private fun MainActivity.tabList(type: Class<*>): RecyclerView? =
        supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isAdded }?.view?.findViewById(R.id.recyclerView)

    /**
     * Turned into a String so equality checks compare the text itself, not the CharSequence type.
     */
    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun maintenanceOpensAndTogglesASafeNearby() {
        logInMaintenance()
        // Another test may have opened safe 1 a moment ago: it closes by itself.
        waitUntil { runBlocking { api<SafeApi>().getSafe("1") }.state == "closed" }
        // Both location permissions are granted on the application shadow, then a GPS fix with 10
        // m accuracy, stamped with the current time, is fed to the location manager.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.0894; longitude = 5.1101; accuracy = 10f; time = System.currentTimeMillis() }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = main.supportFragmentManager.fragments
        // For the maintenance role both a SafesFragment and a ReportsFragment exist right after
        // setup.
        assertTrue(fragments.any { it is SafesFragment } && fragments.any { it is ReportsFragment })
        // The list is looked up again on every check because the tab's fragment may be replaced
        // while loading. A missing list or adapter counts as zero items.
        waitUntil { (main.tabList(SafesFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
        val locations = main.tabList(SafesFragment::class.java)!!
        assertEquals("Utrecht Centraal", locations.text(0, R.id.location_textview_name))
        locations.row(0).performClick()

        // The row click started the next screen; its intent builds that screen so the extras
        // arrive as in the app.
        val safesScreen = Robolectric.buildActivity(SafesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val grid = safesScreen.findViewById<RecyclerView>(R.id.content_safes_recyclerview)
        // The location is expected to hold exactly four safes; the first row is then opened.
        waitUntil { grid.adapter!!.itemCount == 4 }
        grid.row(0).performClick()

        val intent = shadowOf(safesScreen).nextStartedActivity
        // The controller is kept so the screen can be destroyed later to end its poll.
        val safeScreenController = Robolectric.buildActivity(SafeActivity::class.java, intent).setup()
        val safeScreen = safeScreenController.get()
        // Read from the backend so the expected labels use the safe's real name and rented flag.
        val safe = runBlocking { api<SafeApi>().getSafe("1") }
        val textOf = { id: Int -> safeScreen.findViewById<TextView>(id).text.toString() }
        waitUntil { textOf(R.id.locationName) == "Utrecht Centraal" }
        // Comparing the three texts as one list shows all of them in a single failure message.
        assertEquals(listOf(safeScreen.getString(R.string.report_card_safe_name, safe.name), safeScreen.getString(R.string.gesloten),
            safeScreen.getString(if (safe.is_rented == true) R.string.is_rented else R.string.is_not_rented)),
            listOf(textOf(R.id.safeName), textOf(R.id.safeStateText), textOf(R.id.rentedText)))

        // Disable, then enable again: each confirmed toggle is a PUT at the backend. Toggled before
        // opening, so no poll of the open safe runs meanwhile.
        val safes = api<SafeApi>()
        // First pass, false: after confirming, the button reads enable_safe and the backend
        // reports the safe disabled. The second pass, true, enables it again, leaving it enabled
        // for the open below and for later tests.
        for (enabled in listOf(false, true)) {
            safeScreen.findViewById<View>(R.id.toggleSafeButton).performClick()
            confirmLatestDialog()
            // The screen shows the safe it got back before the next toggle reads it.
            val label = safeScreen.getString(if (enabled) R.string.disable_safe else R.string.enable_safe)
            waitUntil { textOf(R.id.toggleSafeButton) == label }
            assertEquals(enabled, runBlocking { safes.getSafe("1") }.isEnabled)
        }

        // Open: confirm, the event goes to the backend, and the screen polls until it reads open.
        safeScreen.findViewById<View>(R.id.content_report_open_safe_button).performClick()
        confirmLatestDialog()
        waitUntil { textOf(R.id.safeStateText) == safeScreen.getString(R.string.geopend) }
        // While the safe reads open, its open button must stay disabled.
        assertFalse(safeScreen.findViewById<View>(R.id.content_report_open_safe_button).isEnabled)

        // Leaving the screen ends its poll: when the safe has closed, the left screen still reads open.
        safeScreenController.pause().stop().destroy()
        waitUntil { runBlocking { safes.getSafe("1") }.state == "closed" }
        var ticks = 0
        // The condition first holds on its fortieth evaluation, giving a poll that survived the
        // destroy forty rounds to change the text before it is checked.
        waitRunning { ++ticks == 40 }
        assertEquals(safeScreen.getString(R.string.geopend), textOf(R.id.safeStateText))
    }

    @Test
    fun leavingBeforeAFixIsFoundCrashesNothing() {
        logInMaintenance()
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Every exception that reaches the default handler is added to the list under its lock
        // instead of ending the run; the previous handler is kept for restoring.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            // No fix at all: the nearby safes wait the finder's five seconds, and the screen is left meanwhile.
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
            // Six seconds, one more than the finder's five, so a late callback would still land
            // inside the window.
            val end = System.currentTimeMillis() + 6000
            waitUntil { System.currentTimeMillis() > end }
        } finally {
            // Restored in finally, so later tests keep the previous handler even when the wait
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing against an empty list prints any collected exceptions when it fails.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun maintenanceSolvesAnOpenReport() {
        val reservation = closedReservation("3")
        // The nanoTime suffix makes the comment unique on the shared backend, so this report's row
        // can be told apart from others.
        val comment = "Deur klemt ${System.nanoTime()}"
        val made = runBlocking {
            api<ReportApi>().createReport(Report(reservation).apply {
                report_type_id = "1"; this.comment = comment; phone = "0612345678" })
        }
        // The report is filed by the customer closedReservation signed up, and only then does the
        // maintenance login take over the session.
        logInMaintenance()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = { main.tabList(ReportsFragment::class.java)!! }
        // Scans every row for the comment, which the card shows wrapped in double quotes; it gives
        // null while the list or the row is absent.
        fun rowOf() = main.tabList(ReportsFragment::class.java)?.let { reports ->
            (0 until (reports.adapter?.itemCount ?: 0)).firstOrNull { reports.text(it, R.id.cardview_report_maintenance_comment) == "\"$comment\"" } }
        waitUntil { rowOf() != null }
        val row = rowOf()!!
        assertEquals(listOf(made.reportType.name, main.getString(R.string.report_card_safe_name, reservation.safe.name),
            main.getString(R.string.report_card_location, reservation.location.name)),
            listOf(list().text(row, R.id.cardview_report_maintenance_report_type), list().text(row, R.id.cardview_report_maintenance_safe_name),
                list().text(row, R.id.cardview_report_maintenance_location)))

        // More info starts ReportActivity for the report, and that screen shows the same report
        // type name.
        list().row(row).findViewById<View>(R.id.cardview_report_maintenance_more_info).performClick()
        val details = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(made.reportType.name, details.findViewById<TextView>(R.id.reportTypeName).text.toString())

        list().row(row).findViewById<View>(R.id.cardview_report_maintenance_solved).performClick()
        confirmLatestDialog()
        // After the confirmed solve the row must leave the list, and the backend must mark the
        // report solved.
        waitUntil { rowOf() == null }
        assertTrue(runBlocking { api<ReportApi>().getReport(made.id) }.isSolved)
    }
}
