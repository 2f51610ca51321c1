/*
 * Two checks on StartActivity. With no stored session, it fills its providers list from the
 * backend. With a session stored by TestSupport.signUp, it starts MainActivity during setup, so no
 * wait is needed.
 */
package software.valneno.fietskluis

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class StartActivityTest : AppTest() {

    @Test
    fun startScreenListsTheBackendsProviders() {
        backend
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.providers_recyclerview)
        waitUntil { list.adapter != null }
        // Three is the number of providers the backend replacement is expected to serve.
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun storedSessionOpensMainScreen() {
        TestSupport.signUp()
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
