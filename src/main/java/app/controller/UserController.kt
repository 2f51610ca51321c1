/*
 * Forwards account calls to the user service. Login, create, update and current-user fetches also
 * record the returned user locally before returning it, while the other calls return the raw
 * response and leave local state alone. Recording sets the crash-reporting user id only outside
 * test lab runs, saves the user to preferences, and then registers the push token on the Default
 * dispatcher.
 */
package app.controller

import app.api.UserService
import app.notification.CrashReporter
import app.notification.PushTokenManager
import app.notification.TestLabDetector
import app.notification.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import software.valneno.fietskluis.models.User

class UserController(
    private val firebaseHelper: PushTokenManager,
    private val service: UserService,
    private val crashlyticsHelper: CrashReporter,
    private val testLabDetector: TestLabDetector,
    private val userSharedPreferences: UserPreferences
) {

    suspend fun login(user: User): User = service.login(user).also { saveUser(it) }

    suspend fun confirmEmail(token: String): Response<Void> = service.confirmEmail(token)

    suspend fun create(user: User): User = service.create(user).also { saveUser(it) }

    suspend fun deleteCurrent(): Response<Void> = service.deleteCurrent()

    suspend fun resetPassword(user: User): Response<Void> = service.resetPassword(user)

    suspend fun update(user: User): User = service.update(user).also { saveUser(it) }

    suspend fun getCurrentUser(): User = service.getCurrentUser().also { saveUser(it) }

    private suspend fun saveUser(user: User) {
        if (testLabDetector.isNotTestLab()) {
            crashlyticsHelper.setUserId(user.id)
        }
        userSharedPreferences.saveUser(user)
        // The caller suspends until registration finishes, so an exception thrown there propagates
        // out of login, create, update or getCurrentUser after the user has already been saved.
        withContext(Dispatchers.Default) {
            firebaseHelper.registerPushToken(null)
        }

    }

}
