/*
 * Static setters that store a PushTokenManager and a UserPreferences into fields of a PushService;
 * each call overwrites the earlier value.
 */
package software.valneno.fietskluis;

import app.notification.PushTokenManager;
import app.notification.UserPreferences;

public final class PushServiceMembersInjector {

    public static void injectPushTokenManager(PushService instance, PushTokenManager firebaseHelper) {
        // The PushTokenManager is held in the field firebaseHelper.
        instance.firebaseHelper = firebaseHelper;
    }

    public static void injectUserPreferences(PushService instance, UserPreferences userSharedPreferences) {
        instance.userSharedPreferences = userSharedPreferences;
    }
}
