/*
 * Static setters that write five dependencies of a ReportsFragment directly into its fields: an
 * analytics logger, the location, report-type and safe controllers, and the report API. Each
 * assigns one field with no checks. None depends on another, so the order of calls does not
 * matter.
 */
package fragments;

import app.api.ReportApi;
import app.controller.LocationController;
import app.controller.ReportTypeController;
import app.controller.SafeController;
import app.notification.AnalyticsLogger;

public final class ReportsFragmentFieldInjector {
  public static void injectEventTracking(ReportsFragment instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  public static void injectLocationController(ReportsFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectReportService(ReportsFragment instance, ReportApi reportService) {
    instance.reportService = reportService;
  }

  public static void injectReportTypeController(ReportsFragment instance, ReportTypeController reportTypeController) {
    instance.reportTypeController = reportTypeController;
  }

  public static void injectSafeController(ReportsFragment instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
