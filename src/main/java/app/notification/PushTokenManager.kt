/*
 * Registers the device for push messages with the backend. Any backend token already known is
 * registered first. Then the current Firebase token is fetched through a suspending wrapper and
 * registered, and the id returned for it is saved in UserPreferences.
 */
package app.notification

import app.controller.DeviceRegistrationController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

open class PushTokenManager(
    private val deviceController: DeviceRegistrationController,
    private val firebaseInstance: FirebaseMessaging,
    private val userPreferences: UserPreferences
)  {
    open suspend fun registerPushToken(backendPushToken: String?) {
        // The result of this registration is discarded; only the registration of the Firebase
        // token supplies the saved device id.
        backendPushToken?.let {
            deviceController.registerDevice(it)
        }
        val token = fetchFirebaseToken()
        userPreferences.saveDeviceId(deviceController.registerDevice(token).id)
    }

    private suspend fun fetchFirebaseToken() = suspendCoroutine { cont ->
        firebaseInstance.token.addOnCompleteListener(TokenListener(cont))
    }

    private class TokenListener(
        private val continuation: Continuation<String>
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                continuation.resume(
                    task.result ?: throw RuntimeException("Something went wrong")
                )
            } else {
                // A failed task without an exception still resumes with a plain Exception, so
                // registerPushToken throws and no device id is saved.
                continuation.resumeWithException(task.exception ?: Exception())
            }
        }
    }
}
