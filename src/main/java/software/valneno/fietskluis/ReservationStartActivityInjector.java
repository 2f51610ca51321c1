/*
 * Declares the method that injects a ReservationStartActivity's dependencies.
 */
package software.valneno.fietskluis;

public interface ReservationStartActivityInjector {
  void inject(ReservationStartActivity reservationStartActivity);
}
