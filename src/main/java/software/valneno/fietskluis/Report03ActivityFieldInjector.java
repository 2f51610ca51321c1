/*
 * Sets the seven dependencies of a Report03Activity, each with its own static assignment that
 * overwrites the field with whatever is passed, null included. The ReportApi is stored as
 * reportService, the AnalyticsLogger as eventTracking and the UserPreferences as
 * userSharedPreferences; the four controllers keep field names that match their types.
 */
package software.valneno.fietskluis;

import app.api.ReportApi;

import app.controller.LocationController;
import app.controller.ReportTypeController;
import app.controller.SafeController;
import app.controller.UserController;

import app.notification.AnalyticsLogger;
import app.notification.UserPreferences;

public final class Report03ActivityFieldInjector {
  public static void injectEventTracking(Report03Activity instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  public static void injectLocationController(Report03Activity instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectReportService(Report03Activity instance, ReportApi reportService) {
    instance.reportService = reportService;
  }

  public static void injectReportTypeController(Report03Activity instance, ReportTypeController reportTypeController) {
    instance.reportTypeController = reportTypeController;
  }

  public static void injectSafeController(Report03Activity instance, SafeController safeController) {
    instance.safeController = safeController;
  }

  public static void injectUserController(Report03Activity instance, UserController userController) {
    instance.userController = userController;
  }

  public static void injectUserSharedPreferences(Report03Activity instance, UserPreferences userSharedPreferences) {
    instance.userSharedPreferences = userSharedPreferences;
  }
}
