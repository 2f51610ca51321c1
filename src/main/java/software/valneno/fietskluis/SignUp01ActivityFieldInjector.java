/*
 * Fills a SignUp01Activity's fields with an EmailValidator, an AnalyticsLogger and a
 * UserController, one static setter per field. Each stores its argument as given, null included,
 * and the setters can run in any order.
 */
package software.valneno.fietskluis;

import app.controller.UserController;

import app.notification.AnalyticsLogger;
import app.notification.EmailValidator;

public final class SignUp01ActivityFieldInjector {
  public static void injectEmailValidator(SignUp01Activity instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectEventTracking(SignUp01Activity instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  public static void injectUserController(SignUp01Activity instance, UserController userController) {
    instance.userController = userController;
  }
}
