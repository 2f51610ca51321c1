package software.valneno.fietskluis

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.api.ApiClient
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
import software.valneno.fietskluis.models.User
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

    fun uniqueEmail(): String = "user${System.nanoTime()}${counter.incrementAndGet()}@example.com"

    /** Signs up at the backend and stores the session through the app's own classes. */
    fun signUp(confirmed: Boolean = true, paid: Boolean = true, password: String = "geheim123"): User {
        backend
        val email = uniqueEmail()
        val service = ApiClient(context).createService(UserService::class.java)
        val user = runBlocking { service.create(User().apply { name = "Test Gebruiker"; this.email = email; setPassword(password) }) }
        if (confirmed) backend.confirmEmail(email)
        if (paid) backend.markPaid(email)
        UserPreferences(context, JsonHelper()).saveUser(user)
        return runBlocking { service.getCurrentUser() }.also { UserPreferences(context, JsonHelper()).saveUser(it) }
    }
}
