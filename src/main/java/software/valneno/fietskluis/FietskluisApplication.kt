package software.valneno.fietskluis

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.c_2
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

import m4.b_2

@HiltAndroidApp
class FietskluisApplication : HiltBaseApplication() {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        // Reports installs that are missing required splits
        if (b_2.a(this).a()) {
            // The event has no parameters and is checked once per process start.
            analytics.logEvent("user_has_missing_splits", null)
        }

        c_2.n(this)
    }
}
