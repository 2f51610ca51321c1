/*
 * Drives the login screen under Robolectric against the shared test backend. Each test signs up a
 * fresh user with a known password and clears the stored session. It then fills in and submits the
 * form through logIn. Results are checked in three places: the activity the screen starts, the
 * error text on its input fields, and the session that UserPreferences reads back from the
 * context. The forgot-password test follows the flow into ForgotPasswordActivity, takes the new
 * password from the mail the backend recorded, and proves it works by logging in through
 * UserService.
 */
package software.valneno.fietskluis

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.api.UserService
import app.notification.UserPreferences
import app.support.JsonHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.User

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /**
     * A getter, so each read builds a new UserPreferences over the test context instead of one
     * instance being held for the whole test.
     */
    private val prefs get() = UserPreferences(context, JsonHelper())

    /**
     * Builds and fully starts a LoginActivity (setup runs create, start and resume), types both
     * fields and clicks sign in. It returns at once, so callers must wait for any backend answer
     * themselves.
     */
    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.email_sign_in_button).performClick()
        return activity
    }

    @Test
    fun rightPasswordStoresTheSessionAndOpensTheMainScreen() {
        val user = TestSupport.signUp(password = "geheim123")
        // Cleared so that the session checked at the end can only have come from this login.
        prefs.clearSession()
        val login = logIn(user.email, "geheim123")
        // MainActivity is started only after the backend answers, so the test waits; peek leaves
        // the intent in place for the next line to consume.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(user.email, prefs.user!!.email)
        assertNotNull(prefs.authToken)
    }

    @Test
    fun wrongPasswordUnknownEmailAndInvalidEmailShowTheirErrorsAndStayHere() {
        val user = TestSupport.signUp(password = "geheim123")
        prefs.clearSession()
        // A malformed address is refused before any request is sent, which is why its error is
        // asserted right away with no wait.
        val invalid = logIn("geen-adres", "geheim123")
        assertEquals(invalid.getString(R.string.error_invalid_email), invalid.findViewById<EditText>(R.id.email).error)

        // A wrong password and an unknown email both need the backend's answer, so each case waits
        // for its field error to appear.
        val wrong = logIn(user.email, "verkeerd1")
        waitUntil { wrong.findViewById<EditText>(R.id.password).error != null }
        assertEquals(wrong.getString(R.string.wrong_password), wrong.findViewById<EditText>(R.id.password).error)

        val unknown = logIn(TestSupport.uniqueEmail(), "geheim123")
        waitUntil { unknown.findViewById<EditText>(R.id.email).error != null }
        assertEquals(unknown.getString(R.string.email_unknown), unknown.findViewById<EditText>(R.id.email).error)

        // Drains pending main-looper tasks, so any activity start still queued has run before the
        // check that none happened.
        shadowOf(Looper.getMainLooper()).idle()
        listOf(invalid, wrong, unknown).forEach { assertNull(shadowOf(it).nextStartedActivity) }
        // No failed attempt may leave a token, since the session was cleared at the start.
        assertNull(prefs.authToken)
    }

    @Test
    fun forgotPasswordMailsANewPasswordThatLogsIn() {
        val user = TestSupport.signUp(password = "geheim123")
        prefs.clearSession()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.button_forgot_password).performClick()
        // The forgot-password button starts its activity synchronously, so no wait is needed; the
        // intent is handed on to build the next screen.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, next.component!!.className)

        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, next).setup().get()
        forgot.findViewById<EditText>(R.id.emailField).setText(user.email)
        forgot.findViewById<View>(R.id.reset_password_button).performClick()
        // The progress dialog may itself be the latest alert dialog, so the first wait skips it
        // and waits for the result dialog.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !is BikeProgressDialog } }
        waitUntil { progressDialogClosed() }
        val mail = backend.lastMailTo(user.email)!!
        // The new password is whatever follows the marker text in the recorded mail, with
        // surrounding whitespace and line breaks trimmed.
        val password = mail.substringAfter("wachtwoord is: ").trim()
        // Confirming the result dialog must finish the forgot-password screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { forgot.isFinishing }

        val service = api<UserService>()
        // Logging in directly through the API with the mailed password proves it is valid without
        // running another activity.
        val loggedIn = runBlocking { service.login(User().apply { email = user.email; setPassword(password) }) }
        assertNotNull(loggedIn.auth_token)
    }
}
