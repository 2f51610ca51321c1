/*
 * Static setters that assign a LocationController and a ReservationController directly to the
 * matching fields of a MainHistoryFragment, with no null checks.
 */
package fragments;

import app.controller.LocationController;
import app.controller.ReservationController;

public final class MainHistoryFragmentFieldInjector {
  public static void injectLocationController(MainHistoryFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  public static void injectReservationController(MainHistoryFragment instance, ReservationController reservationController) {
    instance.reservationController = reservationController;
  }
}
