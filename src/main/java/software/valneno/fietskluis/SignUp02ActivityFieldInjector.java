/*
 * Static helpers that write injected dependencies straight into SignUp02Activity's fields, one
 * helper for each field.
 */
package software.valneno.fietskluis;

import app.controller.UserController;

import app.notification.UserPreferences;

public final class SignUp02ActivityFieldInjector {
    public static void injectUserController(SignUp02Activity activity, UserController injectedField) {
        activity.userController = injectedField;
    }

    public static void injectUserSharedPreferences(SignUp02Activity activity, UserPreferences injectedField) {
        activity.userSharedPreferences = injectedField;
    }

}
