/*
 * Static setters that assign a LocationController and a SafeController directly to the fields of a
 * SafeRentedFragment, without null checks.
 */
package fragments;

import app.controller.LocationController;
import app.controller.SafeController;

public final class SafeRentedFragmentFieldInjector {
  public static void injectLocationController(SafeRentedFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectSafeController(SafeRentedFragment instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
