package app.notification

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter2 {
    /**
     * The throwable is recorded as non-fatal and is not rethrown.
     */
    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
