package software.valneno.fietskluis

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.api.ApiClient
import app.api.ReservationApi
import app.api.UserService
import app.notification.UserPreferences
import app.support.JsonHelper
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.User
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the app's tests: installs the manifest's content providers, which Robolectric leaves out,
 * and drops Picasso's singleton, whose threads end with the test that made it.
 */
abstract class AppTest {
    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}

/** An API of the app's own, called with the stored session. */
internal inline fun <reified T> api(): T = ApiClient(context).createService(T::class.java)

/** All texts shown under the view (buttons included). */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

internal fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/** No BikeProgressDialog is left showing. */
internal fun progressDialogClosed() = ShadowDialog.getShownDialogs().none { it is BikeProgressDialog && it.isShowing }

/** Lays the list out so its rows exist as child views. */
internal fun RecyclerView.layoutRows() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
}

/** Lays the list out and returns the row at [position]. */
internal fun RecyclerView.row(position: Int): View {
    layoutRows()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Waits for the next activity the screen starts. */
internal fun Activity.awaitStarted(): Intent {
    var next: Intent? = null
    waitUntil { next = shadowOf(this).nextStartedActivity; next != null }
    return next!!
}

/** Reserves a safe at the location for the stored session's user, through the app's ReservationApi. */
internal fun reserve(locationId: String = "1"): Reservation =
    runBlocking { api<ReservationApi>().createReservation(Reservation().apply { setLocationId(locationId) }) }

/** Shared by the tests: one backend replacement on the port R.string.host names, and waits. */
object TestSupport {
    val backend: Backend by lazy { Backend.start(8080) }
    private val counter = AtomicInteger()

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until the check holds (background calls answer in between). */
    fun waitUntil(timeoutMillis: Long = 10000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Waits while the clock runs on, so the app's delayed polls and the hold-to-open countdown fire. */
    fun waitRunning(check: () -> Boolean) = waitUntil(20000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); check()
    }

    fun uniqueEmail(): String = "user${System.nanoTime()}${counter.incrementAndGet()}@example.com"

    /** Signs up at the backend and stores the session through the app's own classes. */
    fun signUp(confirmed: Boolean = true, paid: Boolean = true, password: String = "geheim123"): User {
        backend
        val email = uniqueEmail()
        val service = api<UserService>()
        val user = runBlocking { service.create(User().apply { name = "Test Gebruiker"; this.email = email; setPassword(password) }) }
        if (confirmed) backend.confirmEmail(email)
        if (paid) backend.markPaid(email)
        UserPreferences(context, JsonHelper()).saveUser(user)
        return runBlocking { service.getCurrentUser() }.also { UserPreferences(context, JsonHelper()).saveUser(it) }
    }
}
