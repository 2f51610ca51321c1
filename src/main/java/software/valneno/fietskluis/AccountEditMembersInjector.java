/*
 * Holds static setters that each store one dependency into a field of an AccountEditActivity,
 * overwriting any value stored before.
 */
package software.valneno.fietskluis;

import app.controller.UserController;
import app.notification.EmailValidator;
import app.notification.UserPreferences;

public final class AccountEditMembersInjector {

    public static void injectEmailValidator(AccountEditActivity instance, EmailValidator emailvalidator) {
        instance.emailValidator = emailvalidator;
    }

    public static void injectUserController(AccountEditActivity instance, UserController userController) {
        instance.userController = userController;
    }

    public static void injectUserPreferences(AccountEditActivity instance, UserPreferences userSharedPreferences) {
        // The preferences object is stored in the field userSharedPreferences; a null instance
        // throws NullPointerException.
        instance.userSharedPreferences = userSharedPreferences;
    }
}
