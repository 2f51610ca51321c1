package software.valneno.fietskluis;

// Injects the dependencies of a PaymentFailedActivity.
public interface PaymentFailedActivityInjector {
    /**
     * Separate interface so a component can be cast to this one injector.
     */
    void inject(PaymentFailedActivity activity);
}
