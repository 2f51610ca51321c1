/*
 * Stores a UserController into an AccountPasswordEditActivity by direct field assignment.
 */
package software.valneno.fietskluis;

import app.controller.UserController;

public final class AccountPasswordEditMembersInjector {

    public static void injectUserController(AccountPasswordEditActivity instance, UserController userController) {
        instance.userController = userController;
    }
}
