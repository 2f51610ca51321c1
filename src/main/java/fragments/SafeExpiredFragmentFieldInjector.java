/*
 * Static setters that assign a date formatter and the location and safe controllers directly to
 * the fields of a SafeExpiredFragment, each with no null check; the date formatter goes into the
 * field named dateUtils.
 */
package fragments;

import app.controller.LocationController;
import app.controller.SafeController;
import app.notification.DateFormatter;

public final class SafeExpiredFragmentFieldInjector {
  public static void injectDateUtils(SafeExpiredFragment instance, DateFormatter dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectLocationController(SafeExpiredFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectSafeController(SafeExpiredFragment instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
