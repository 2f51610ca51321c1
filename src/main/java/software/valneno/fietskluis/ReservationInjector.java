package software.valneno.fietskluis;

public interface ReservationInjector {
    /**
     * Fills the injected fields of the given SafeOpenActivityFragment.
     */
    void injectReservation(SafeOpenActivityFragment target);
}
