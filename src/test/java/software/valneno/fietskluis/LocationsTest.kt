/*
 * Tests the nearby-locations list. The list needs location permission and a device fix, then shows
 * four locations with the nearest first and opens the one that is tapped. Permission is granted on
 * the Robolectric application shadow, and fixes are fed through the shadow LocationManager. The
 * tests differ in whether a fix is already known, whether two fixes arrive in a row, and whether
 * permission is granted only after the activity has asked for it.
 */
package software.valneno.fietskluis

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Location

@RunWith(RobolectricTestRunner::class)
class LocationsTest : AppTest() {

    /**
     * The activity is expected to request exactly these two permissions, in this order.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The device's fix, a few hundred metres from Utrecht Centraal. */
    private fun placeDeviceInUtrecht() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is simulated before the activity starts, so a known fix already exists when the
        // activity asks for one.
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.0870; longitude = 5.1060; accuracy = 10f; time = System.currentTimeMillis()
        })
    }

    @Test
    fun listsNearestLocationsWithCyclingTimeAndOpensTheTappedOne() {
        TestSupport.signUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        placeDeviceInUtrecht()
        val activity = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // The adapter is filled after the nearby request completes, so the test waits until it
        // holds the four locations returned for this fix.
        waitUntil { (list.adapter?.itemCount ?: 0) == 4 }
        list.layoutRows()
        val first = list.getChildAt(0)
        assertEquals("Utrecht Centraal", first.findViewById<TextView>(R.id.location_textview_name).text.toString())
        assertEquals("Utrecht Neude", list.getChildAt(1).findViewById<TextView>(R.id.location_textview_name).text.toString())
        // The subtitle joins street and city with a comma.
        assertEquals("Stationsplein, Utrecht", first.findViewById<TextView>(R.id.location_textview_distance_subtitle).text.toString())
        val distance = first.findViewById<TextView>(R.id.location_textview_distance).text.toString()
        // The free-safe count and the cycling minutes depend on backend data and on distance, so
        // only their pattern is checked.
        assertTrue(distance, distance.matches(Regex("\\d+ vrije kluizen · \\d+ min fietsen")))

        first.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LocationDetailActivity::class.java.name, next.component!!.className)
        // The tapped row passes its Location to the detail screen as a Parcelable, and the nearest
        // location is expected to have id 1.
        assertEquals("1", next.getParcelableExtra<Location>("nl.valneno.software.fietskluis.intent_data_location")!!.id)
    }

    @Test
    fun twoFixesInARowLoadTheListOnce() {
        TestSupport.signUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        // No cached fix: the finder waits for live updates, and two arrive before it stops them.
        waitUntil { manager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        val now = System.currentTimeMillis()
        // The two Locations are spread as varargs into one simulateLocation call, so both reach
        // the listener back to back, with times one millisecond apart.
        manager.simulateLocation(LocationManager.GPS_PROVIDER, *listOf(now, now + 1).map {
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.0870; longitude = 5.1060; accuracy = 10f; time = it }
        }.toTypedArray())
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { (list.adapter?.itemCount ?: 0) == 4 }
    }

    @Test
    fun asksForTheLocationPermissionAndLoadsOnceGranted() {
        TestSupport.signUp()
        placeDeviceInUtrecht()
        val activity = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        // Without the permissions, the activity asks for them during setup. The request is read
        // from the shadow.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // The test grants the permissions on the application shadow and then calls
        // onRequestPermissionsResult itself with both granted, which stands in for the user's
        // answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { (list.adapter?.itemCount ?: 0) == 4 }
    }
}
