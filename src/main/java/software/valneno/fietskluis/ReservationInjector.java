package software.valneno.fietskluis;

public interface ReservationInjector {
    /**
     * Fills the injected fields of the given SafeOpenFragment.
     */
    void injectReservation(SafeOpenFragment target);
}
