package software.valneno.fietskluis;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FietskluisApplicationMembersInjector {

    /**
     * Sets the analytics instance on the target application.
     */
    public static void injectFirebaseAnalytics(FietskluisApplication aTarget, FirebaseAnalytics aValue) {
        // Assigns the field directly, so analytics must not be private.
        aTarget.analytics = aValue;
    }
}
