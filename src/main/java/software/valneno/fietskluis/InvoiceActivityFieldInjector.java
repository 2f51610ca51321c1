/*
 * Sets the six injected fields of an InvoiceActivity, one static method per field, each a plain
 * assignment with no null check. Names differ from types in places: the DateFormatter goes into
 * dateUtils, the AnalyticsLogger into eventTracking and the InvoiceApi into paymentService.
 */
package software.valneno.fietskluis;

import app.api.InvoiceApi;

import app.controller.InvoiceController;
import app.controller.LocationController;
import app.controller.ReservationController;

import app.notification.AnalyticsLogger;
import app.notification.DateFormatter;

public final class InvoiceActivityFieldInjector {
  public static void injectDateUtils(InvoiceActivity instance, DateFormatter dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectEventTracking(InvoiceActivity instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  public static void injectInvoiceController(InvoiceActivity instance, InvoiceController invoiceController) {
    instance.invoiceController = invoiceController;
  }

  public static void injectLocationController(InvoiceActivity instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectPaymentService(InvoiceActivity instance, InvoiceApi paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectReservationController(InvoiceActivity instance, ReservationController reservationController) {
    instance.reservationController = reservationController;
  }
}
