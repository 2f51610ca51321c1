package software.valneno.fietskluis;

public interface SafeOpenActivityFragmentInjector {
    /**
     * Fills the injected fields of the given SafeOpenActivityFragment.
     */
    void injectSafeOpenActivityFragment(SafeOpenActivityFragment target);
}
