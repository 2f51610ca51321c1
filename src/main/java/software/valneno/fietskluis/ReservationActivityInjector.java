/*
 * Declares the method that injects a ReservationActivity's dependencies.
 */
package software.valneno.fietskluis;

public interface ReservationActivityInjector {
  void inject(ReservationActivity reservationActivity);
}
