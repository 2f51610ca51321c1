package software.valneno.fietskluis;

// Injects the dependencies of a SignUp02Activity.
public interface SignUp02ActivityInjector {
    /**
     * Kept as its own interface so a component object can be cast to it, as InjectableActivity
     * does.
     */
    void inject(SignUp02Activity activity);
}
