package software.valneno.fietskluis;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for {@link PushService}.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService
        implements GeneratedComponentManager {
    // Generated component holder.
    private volatile ServiceComponentManager componentManager;
    // Used to create and access the component holder in a thread-safe way.
    private final Object lock = new Object();

    /**
     * Plain field; in this class only onCreate calls injectIfNecessary.
     */
    private boolean injected = false;

    HiltMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate, so fields are set before the base service starts.
        injectIfNecessary();
        super.onCreate();
    }

    /**
     * Returns the component holder used to fetch the Dagger component.
     */
    public final ServiceComponentManager getComponentManager() {
        // Double-checked creation. Volatile makes the unlocked read see a fully built manager, and
        // the lock ensures only one is ever created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Uses to create the component holder used to fetch the Dagger component.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call never injects twice. A failed
            // injection is not retried.
            injected = true;
            // The cast requires the generated component to implement PushServiceInjector.
            ((PushServiceInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }


}
