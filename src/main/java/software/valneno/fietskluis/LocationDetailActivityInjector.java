package software.valneno.fietskluis;

// Injects the dependencies of a LocationDetailActivity.
public interface LocationDetailActivityInjector {
    /**
     * Separate interface so a component can be cast to this one injector.
     */
    void inject(LocationDetailActivity activity);
}
