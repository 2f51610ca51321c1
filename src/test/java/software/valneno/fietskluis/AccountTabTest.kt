/*
 * Robolectric tests that drive the account tab and its edit screens, then check the result at the
 * backend through the app's own API clients and TestSupport.backend. Each test first signs up a
 * fresh user. accountTab builds MainActivity, moves the pager to the account page and waits until
 * that fragment is resumed. Confirmation dialogs are accepted through ShadowAlertDialog, and
 * background work is awaited with waitUntil before any assertion.
 */
package software.valneno.fietskluis

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.api.InvoiceApi
import app.api.UserService
import app.notification.UserPreferences
import app.support.JsonHelper
import fragments.MainAccountFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.HttpException
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.User

@RunWith(RobolectricTestRunner::class)
class AccountTabTest : AppTest() {

    private val service get() = api<UserService>()

    /**
     * The wait gives the pager time to create and resume MainAccountFragment on page 2 before it
     * is looked up. Without the wait, first() could throw because no such fragment exists yet.
     */
    private fun accountTab(): Pair<MainActivity, MainAccountFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        waitUntil { main.supportFragmentManager.fragments.any { it is MainAccountFragment && it.isResumed } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<MainAccountFragment>().first()
    }

    /**
     * Clicks a button that opens a confirmation dialog, then presses the positive button of the
     * latest dialog. This assumes the click shows the dialog at once.
     */
    private fun confirm(view: View, button: Int) {
        view.findViewById<View>(button).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun refreshShowsNameEmailPendingEmailAndOpenInvoicesFromTheBackend() {
        val user = TestSupport.signUp(confirmed = false, paid = false)
        // Creates a verification payment for provider 1 and fails it at the backend, using the
        // last path segment of the payment URL as the payment id. This leaves one open invoice,
        // which the description is then expected to mention.
        val payment = runBlocking { api<InvoiceApi>().createProviderPayment("1") }
        backend.pay(payment.payment_url.substringAfterLast("/"), false)
        val (_, tab) = accountTab()
        tab.requireView().findViewById<View>(R.id.refreshUserButton).performClick()
        val view = tab.requireView()
        // The open-invoices layout is used as the signal that the refresh result has arrived
        // before the text fields are read.
        waitUntil { view.findViewById<View>(R.id.openInvoicesLayout).visibility == View.VISIBLE }
        assertEquals("Test Gebruiker", view.findViewById<TextView>(R.id.nameText).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.emailText).text.contains(user.email))
        assertTrue(view.findViewById<TextView>(R.id.unconfirmedEmailDescription).text.contains(user.email))
        assertTrue(view.findViewById<TextView>(R.id.openInvoicesDescription).text.contains("1"))
    }

    @Test
    fun editAccountSavesTheNameAndMakesTheNewEmailPending() {
        TestSupport.signUp()
        val (main, tab) = accountTab()
        tab.requireView().findViewById<View>(R.id.editAccountButton).performClick()
        // The edit activity is built from the Intent that MainActivity started, so it gets the
        // same extras it would get in the app.
        val edit = Robolectric.buildActivity(AccountEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val newEmail = TestSupport.uniqueEmail()
        edit.findViewById<EditText>(R.id.name).setText("Andere Naam")
        edit.findViewById<EditText>(R.id.email).setText(newEmail)
        edit.findViewById<View>(R.id.account_edit_save_button).performClick()
        // Waiting both for the activity to finish and for the progress dialog to close ensures the
        // save request is done before the backend is queried directly.
        waitUntil { edit.isFinishing }
        waitUntil { progressDialogClosed() }
        val current = runBlocking { service.getCurrentUser() }
        assertEquals("Andere Naam", current.name)
        // The new address is not applied at once. It is stored as email_unconfirmed, and the
        // backend has sent mail to it.
        assertEquals(newEmail, current.email_unconfirmed)
        assertNotNull(backend.lastMailTo(newEmail))
    }

    @Test
    fun changedPasswordWorksAtTheNextLogIn() {
        val user = TestSupport.signUp(password = "geheim123")
        val passwordEdit = Robolectric.buildActivity(AccountPasswordEditActivity::class.java).setup().get()
        passwordEdit.findViewById<EditText>(R.id.password).setText("nieuw4567")
        passwordEdit.findViewById<View>(R.id.change_password_button).performClick()
        waitUntil { passwordEdit.isFinishing }
        waitUntil { progressDialogClosed() }
        // The login goes through the API, not the UI, so only the password stored at the backend
        // is tested.
        val loggedIn = runBlocking { service.login(User().apply { email = user.email; setPassword("nieuw4567") }) }
        assertNotNull(loggedIn.auth_token)
    }

    @Test
    fun logOutDeletesTheDeviceClearsTheSessionAndShowsTheStartScreen() {
        TestSupport.signUp()
        val prefs = UserPreferences(context, JsonHelper())
        val (main, tab) = accountTab()
        // The app has to register its device and store the id first. Only then is the count read,
        // so the test can expect exactly one fewer device after logging out.
        waitUntil { prefs.deviceId != null }
        val devices = backend.deviceCount()
        confirm(tab.requireView(), R.id.logOutButton)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(devices - 1, backend.deviceCount())
        assertNull(prefs.user)
    }

    @Test
    fun deleteAccountRemovesItAtTheBackend() {
        val user = TestSupport.signUp(password = "geheim123")
        val (main, tab) = accountTab()
        confirm(tab.requireView(), R.id.deleteAccountButton)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val e = runCatching { runBlocking { service.login(User().apply { email = user.email; setPassword("geheim123") }) } }.exceptionOrNull()
        // After deletion, a login with the old credentials is answered with 404. The cast fails
        // the test if the login succeeded or threw any other kind of error.
        assertEquals(404, (e as HttpException).code())
    }
}
