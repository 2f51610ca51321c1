package software.valneno.fietskluis;

/**
 * The injector interface that provides access to the Hilt's injection methods.
 */
public interface StartActivityInjector {
    /**
     * Fills the injected fields of the given activity; the activity itself is not created here.
     */
    void injectStart(StartActivity target);
}
