/*
 * Static setters that write each dependency straight into its field on a MainAccountFragment. Each
 * assigns a single field with no checks, so passing null leaves that field null. The direct
 * assignments require those fields to be visible from this package.
 */
package fragments;

import app.api.MandateApi;
import app.controller.DeviceRegistrationController;
import app.controller.UserController;
import app.notification.UserPreferences;

public final class MainAccountFragmentFieldInjector {
  public static void injectDeviceController(MainAccountFragment instance, DeviceRegistrationController deviceController) {
    instance.deviceController = deviceController;
  }

  public static void injectMandateService(MainAccountFragment instance, MandateApi mandateService) {
    instance.mandateService = mandateService;
  }

  public static void injectUserController(MainAccountFragment instance, UserController userController) {
    instance.userController = userController;
  }

  public static void injectUserSharedPreferences(MainAccountFragment instance, UserPreferences userSharedPreferences) {
    instance.userSharedPreferences = userSharedPreferences;
  }
}
