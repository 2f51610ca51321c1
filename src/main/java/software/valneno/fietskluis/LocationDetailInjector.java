package software.valneno.fietskluis;

import app.notification.UserPreferences;

/**
 * Injects fields of {@link LocationDetailActivity}.
 */
public final class LocationDetailInjector {

    /**
     * Sets the preferences on the target activity.
     */
    public static void injectDetailField(LocationDetailActivity aTarget, UserPreferences aValue) {
        // Assigns the field directly, so userSharedPreferences must not be private.
        aTarget.userSharedPreferences = aValue;
    }
}
