/*
 * Static setters for three ActionRequiredActivity fields; each call replaces the field's value
 * with the given object, null included.
 */
package software.valneno.fietskluis;

import app.controller.UserController;
import app.notification.AnalyticsLogger;
import app.notification.UserPreferences;

public final class ActionRequiredMembersInjector {

    public static void injectAnalyticsLogger(ActionRequiredActivity instance, AnalyticsLogger analyticsLogger) {
        // The AnalyticsLogger lands in the field eventTracking, not a field named after its type.
        instance.eventTracking = analyticsLogger;
    }

    public static void injectUserController(ActionRequiredActivity instance, UserController userController) {
        instance.userController = userController;
    }

    public static void injectUserPreferences(ActionRequiredActivity instance, UserPreferences userSharedPreferences) {
        instance.userSharedPreferences = userSharedPreferences;
    }

}
