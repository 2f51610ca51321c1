/*
 * Holds two static setters that write an EmailValidator and a UserController straight into fields
 * of a ForgotPasswordActivity; the order of the calls does not matter.
 */
package software.valneno.fietskluis;

import app.controller.UserController;
import app.notification.EmailValidator;

public final class ForgotPasswordMembersInjector {

    public static void injectEmailValidator(ForgotPasswordActivity instance, EmailValidator emailvalidator) {
        instance.emailValidator = emailvalidator;
    }

    public static void injectUserController(ForgotPasswordActivity instance, UserController userController) {
        instance.userController = userController;
    }
}
