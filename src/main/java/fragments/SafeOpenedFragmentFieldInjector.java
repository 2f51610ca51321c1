/*
 * Static setters that assign the location controller, the socket helper and the safe controller
 * directly to the matching fields of a SafeOpenedFragment, with no null checks or ordering between
 * them.
 */
package fragments;

import app.api.SocketHelper;
import app.controller.LocationController;
import app.controller.SafeController;

public final class SafeOpenedFragmentFieldInjector {
  public static void injectLocationController(SafeOpenedFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectSocketHelper(SafeOpenedFragment instance, SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  public static void injectSafeController(SafeOpenedFragment instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
