/*
 * Application class that lets Hilt inject dependencies, checks for missing required splits, and
 * initialises Firebase.
 */
package software.valneno.fietskluis

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory

@HiltAndroidApp
class FietskluisApplication : HiltBaseApplication() {

    /**
     * Filled in by Hilt during super.onCreate, so it can be used only after that call.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        // Reports installs that are missing required splits
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            // Logged only when the split check returns true.
            analytics.logEvent("user_has_missing_splits", null)
        }

        // Firebase is initialised after the analytics instance may already have been used above.
        FirebaseApp.initializeApp(this)
    }
}
