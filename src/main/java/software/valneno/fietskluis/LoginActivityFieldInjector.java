/*
 * Fills a LoginActivity's emailValidator and intentFactory fields, one static setter each, storing
 * each argument as passed, null included.
 */
package software.valneno.fietskluis;

import app.notification.EmailValidator;

import app.support.IntentFactory;

public final class LoginActivityFieldInjector {
  public static void injectEmailValidator(LoginActivity instance, EmailValidator emailValidator) {
    instance.emailValidator = emailValidator;
  }

  public static void injectIntentFactory(LoginActivity instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
