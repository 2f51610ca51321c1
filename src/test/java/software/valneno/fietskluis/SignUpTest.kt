/*
 * Robolectric tests of the sign-up screens against the backend replacement that TestSupport
 * starts. The first test fills the first sign-up screen and waits for it to start the second. It
 * checks that a confirm link was mailed, that the second screen's resend button mails again and
 * shows a toast, and that its start button opens MainActivity. The second test enters one bad
 * field at a time and checks that field's error and that nothing starts or is mailed. The third
 * opens the mailed link in ConfirmingEmailActivity, then opens a link with a wrong token.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.api.UserService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SignUpTest : AppTest() {

    /**
     * Each call overwrites all three fields before clicking, so a test can change one field and
     * keep the other two valid.
     */
    private fun fill(activity: SignUp01Activity, name: String, email: String, password: String) {
        activity.findViewById<EditText>(R.id.name).setText(name)
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.email_sign_in_button).performClick()
    }

    @Test
    fun signUpMakesTheAccountAndTheConfirmationScreenResendsAndStarts() {
        // Reading the lazy property starts the backend before the activity calls it.
        backend
        val email = TestSupport.uniqueEmail()
        val first = Robolectric.buildActivity(SignUp01Activity::class.java).setup().get()
        fill(first, "Nieuwe Fietser", email, "geheim123")
        // Peeking leaves the started intent in place, so the next line can still take it.
        waitUntil { shadowOf(first).peekNextStartedActivity() != null }
        val next = shadowOf(first).nextStartedActivity
        assertEquals(SignUp02Activity::class.java.name, next.component!!.className)
        assertTrue(backend.lastMailTo(email)!!.contains("/confirm/"))

        // Builds the second screen from the intent the first one sent, so it gets the same extras;
        // the email shown on textView2 comes from there.
        val second = Robolectric.buildActivity(SignUp02Activity::class.java, next).setup().get()
        assertTrue(second.findViewById<TextView>(R.id.textView2).text.contains(email))
        // The outbox size is counted before the click, so the wait below needs a new mail and not
        // the first one.
        val mails = backend.outbox().size
        second.findViewById<View>(R.id.button2).performClick()
        waitUntil { backend.outbox().size > mails && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(backend.lastMailTo(email)!!.contains("/confirm/"))
        // No wait here: the test expects the start to happen during the click.
        second.findViewById<View>(R.id.start_using_app_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyNameBadEmailAndWeakPasswordShowTheirErrorsAndSendNothing() {
        backend
        val email = TestSupport.uniqueEmail()
        val activity = Robolectric.buildActivity(SignUp01Activity::class.java).setup().get()
        // A name of only a space must count as empty and give the required-field error.
        fill(activity, " ", email, "geheim123")
        assertEquals(activity.getString(R.string.error_field_required), activity.findViewById<EditText>(R.id.name).error)
        // The address has no @ sign.
        fill(activity, "Fietser", "geen-adres", "geheim123")
        assertEquals(activity.getString(R.string.error_invalid_email), activity.findViewById<EditText>(R.id.email).error)
        // A four-letter password is refused, while the nine-character one in the other calls
        // passes.
        fill(activity, "Fietser", email, "kort")
        assertEquals(activity.getString(R.string.error_invalid_password), activity.findViewById<EditText>(R.id.password).error)
        // Runs any posted work first, so a late start or send would still be caught by the checks
        // below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The address is unique to this test, so a null here cannot be hidden by mail sent in
        // other tests.
        assertNull(backend.lastMailTo(email))
    }

    @Test
    fun theMailedLinkConfirmsTheEmailAndAWrongTokenOffersARetry() {
        // The email is left unconfirmed, so the sign-up mail carries a link.
        val user = TestSupport.signUp(confirmed = false)
        // Takes the first http URL containing /confirm/, up to the next whitespace.
        val link = Regex("http\\S+/confirm/\\S+").find(backend.lastMailTo(user.email)!!)!!.value
        val confirming = Robolectric.buildActivity(ConfirmingEmailActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitUntil { shadowOf(confirming).peekNextStartedActivity() != null }
        assertEquals(ActionRequiredActivity::class.java.name, shadowOf(confirming).nextStartedActivity.component!!.className)
        val service = api<UserService>()
        assertNull(runBlocking { service.getCurrentUser() }.email_unconfirmed)

        // Swaps the last path segment, the token, for another value. For example, .../confirm/abc
        // becomes .../confirm/onbekend.
        val wrong = Intent(Intent.ACTION_VIEW, Uri.parse(link.substringBeforeLast("/") + "/onbekend"))
        val refused = Robolectric.buildActivity(ConfirmingEmailActivity::class.java, wrong).setup().get()
        val retry = refused.getString(R.string.snackbar_confirming_mail_error)
        // The retry text may sit anywhere in the window, so the whole view tree is searched.
        waitUntil { findText(refused.window.decorView, retry) }
        assertNull(shadowOf(refused).nextStartedActivity)
    }

    /**
     * Depth-first search that needs the whole text to match exactly and stops at the first hit.
     */
    private fun findText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { findText(v.getChildAt(it), text) }
        else -> false
    }
}
