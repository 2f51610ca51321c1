package software.valneno.fietskluis;

import app.api.ProviderApi;

import app.notification.UserPreferences;

/**
 * Injects fields of {@link StartActivity}.
 */
public final class StartActivityFieldInjector {

    /**
     * Sets the provider API on the target activity.
     */
    public static void injectProviderService(StartActivity aTarget, ProviderApi aValue) {
        // Both methods assign fields directly, so providerService and userSharedPreferences must
        // stay non-private.
        aTarget.providerService = aValue;
    }

    public static void injectUserSharedPreferences(StartActivity aTarget, UserPreferences aValue) {
        aTarget.userSharedPreferences = aValue;
    }
}
