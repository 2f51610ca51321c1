/*
 * Forwards a user id and recorded exceptions to Firebase Crashlytics; logException sits in the
 * companion so it can be called without an instance.
 */
package app.notification

import com.google.firebase.crashlytics.FirebaseCrashlytics

open class CrashReporter {
    fun setUserId(id: String) {
        FirebaseCrashlytics.getInstance().setUserId(id)
    }

    companion object {
        fun logException(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
