/*
 * Sets six fields of a ReservationActivity with one static assignment each, with no checks and no
 * order between them. The field names follow their own scheme: a DateFormatter lands in dateUtils,
 * a StaticMapUrlBuilder in googleApiUtil and a ProviderApi in providerService.
 */
package software.valneno.fietskluis;

import app.api.ProviderApi;

import app.controller.InvoiceController;
import app.controller.LocationController;
import app.controller.SafeController;

import app.notification.DateFormatter;
import app.notification.StaticMapUrlBuilder;

public final class ReservationActivityFieldInjector {
  public static void injectDateUtils(ReservationActivity instance, DateFormatter dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectGoogleApiUtil(ReservationActivity instance, StaticMapUrlBuilder googleApiUtil) {
    instance.googleApiUtil = googleApiUtil;
  }

  public static void injectInvoiceController(ReservationActivity instance, InvoiceController invoiceController) {
    instance.invoiceController = invoiceController;
  }

  public static void injectLocationController(ReservationActivity instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectProviderService(ReservationActivity instance, ProviderApi providerService) {
    instance.providerService = providerService;
  }

  public static void injectSafeController(ReservationActivity instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
