/*
 * Static setters, one per dependency, each assigning its argument to one field of a
 * SafeReportActivity. The calls do not depend on each other, so they may run in any order, and a
 * second call for the same field replaces the first value.
 */
package software.valneno.fietskluis;

import app.api.ReportApi;
import app.api.SafeEventApi;

import app.controller.LocationController;
import app.controller.ReportTypeController;
import app.controller.SafeController;

import app.notification.DateFormatter;

/**
 * Static setters that write directly into SafeReportActivity's fields, so those fields must stay
 * non-private. A null argument is stored unchanged.
 */
public final class SafeReportActivityFieldInjector {
  public static void injectDateUtils(SafeReportActivity instance, DateFormatter dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectLocationController(SafeReportActivity instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectReportService(SafeReportActivity instance, ReportApi reportService) {
    instance.reportService = reportService;
  }

  public static void injectReportTypeController(SafeReportActivity instance, ReportTypeController reportTypeController) {
    instance.reportTypeController = reportTypeController;
  }

  public static void injectSafeController(SafeReportActivity instance, SafeController safeController) {
    instance.safeController = safeController;
  }

  /**
   * The parameter is a SafeEventApi but it is stored in the field named safeEventService, so
   * renaming that field means changing this line, not a matching injectX name.
   */
  public static void injectSafeEventApi(SafeReportActivity instance, SafeEventApi safeEventApi) {
    instance.safeEventService = safeEventApi;
  }
}
