/*
 * Checks two rules of the API layer against the backend. Requests carry the auth token that
 * sign-up stored until the session is cleared, and ErrorHandler reads the HTTP status and the
 * error body of a rejected request.
 */
package software.valneno.fietskluis

import app.api.ErrorHandler
import app.api.UserService
import app.notification.UserPreferences
import app.support.JsonHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.models.User

@RunWith(RobolectricTestRunner::class)
class ApiRulesTest : AppTest() {

    private val service get() = api<UserService>()

    @Test
    fun theStoredSessionsTokenIsSentUntilTheSessionIsCleared() {
        val user = TestSupport.signUp()
        val prefs = UserPreferences(context, JsonHelper())
        assertEquals(user.auth_token, prefs.authToken)
        assertEquals(user.email, runBlocking { service.getCurrentUser() }.email)

        // A device id is saved first to show that clearSession removes it together with the user
        // and the token.
        prefs.saveDeviceId("apparaat")
        prefs.clearSession()
        assertNull(prefs.user)
        assertNull(prefs.authToken)
        assertNull(prefs.deviceId)
        val e = runCatching { runBlocking { service.getCurrentUser() } }.exceptionOrNull()
        assertEquals(401, (e as HttpException).code())
    }

    @Test
    fun errorHandlerReadsTheStatusAndCodeOfA422() {
        val user = TestSupport.signUp()
        // Signing up again with an e-mail that is already in use makes the backend answer 422 with
        // the error code email_taken. getMessage is expected to return the message from that body
        // unchanged.
        val taken = User().apply { name = "Ander"; email = user.email; setPassword("geheim123") }
        val e = runCatching { runBlocking { service.create(taken) } }.exceptionOrNull()!!
        val handler = ErrorHandler(e)
        assertEquals(422, handler.code)
        assertEquals("email_taken", handler.requestError!!.error)
        assertEquals(handler.requestError!!.message, handler.getMessage(context))
    }
}
