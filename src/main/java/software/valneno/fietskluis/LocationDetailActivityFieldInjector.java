package software.valneno.fietskluis;

import app.notification.UserPreferences;

/**
 * Injects fields of {@link LocationDetailActivity}.
 */
public final class LocationDetailActivityFieldInjector {

    /**
     * Sets the preferences on the target activity.
     */
    public static void injectUserSharedPreferences(LocationDetailActivity aTarget, UserPreferences aValue) {
        // Assigns the field directly, so userSharedPreferences must not be private.
        aTarget.userSharedPreferences = aValue;
    }
}
