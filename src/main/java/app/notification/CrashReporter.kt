package app.notification

open class CrashReporter {
    /**
     * Later Crashlytics reports are tagged with this id.
     */
    fun setUserId(id: String) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(id)
    }
}
