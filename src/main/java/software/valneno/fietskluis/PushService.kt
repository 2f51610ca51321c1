/*
 * Receives new push tokens and registers them through PushTokenManager on an IO coroutine. This
 * happens only while UserPreferences holds an auth token.
 */
package software.valneno.fietskluis

import app.notification.PushTokenManager
import app.notification.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushService : HiltMessagingService() {
    @Inject
    lateinit var userSharedPreferences: UserPreferences
    @Inject
    lateinit var firebaseHelper: PushTokenManager
    override fun onNewToken(token: String) {
        // Only register the token once an auth token is stored
        if (userSharedPreferences.authToken != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Any exception is swallowed, so a token that fails to register is not retried
                    // here.
                    firebaseHelper!!.registerPushToken(token)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
