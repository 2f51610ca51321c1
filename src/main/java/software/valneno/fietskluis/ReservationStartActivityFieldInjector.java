/*
 * Fills four fields of a ReservationStartActivity: eventTracking, providerService,
 * reservationController and userController. Every setter writes its argument straight into the
 * field with no checks, so calling one twice keeps the last value, and the setters can run in any
 * order.
 */
package software.valneno.fietskluis;

import app.api.ProviderApi;

import app.controller.ReservationController;
import app.controller.UserController;

import app.notification.AnalyticsLogger;

public final class ReservationStartActivityFieldInjector {
  public static void injectEventTracking(ReservationStartActivity instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  public static void injectProviderService(ReservationStartActivity instance, ProviderApi providerService) {
    instance.providerService = providerService;
  }

  public static void injectReservationController(ReservationStartActivity instance, ReservationController reservationController) {
    instance.reservationController = reservationController;
  }

  public static void injectUserController(ReservationStartActivity instance, UserController userController) {
    instance.userController = userController;
  }
}
