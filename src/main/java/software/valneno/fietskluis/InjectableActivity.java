package software.valneno.fietskluis;

import android.content.Context;

/**
 * Base activity that creates its component manager lazily and injects itself at most once.
 */
public abstract class InjectableActivity extends androidx.appcompat.app.c_2
        implements r6.b_2 {
    /**
     * volatile so that the double-checked lock below hands other threads a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so repeated context callbacks inject only once.
     */
    private boolean injected = false;

    InjectableActivity() {
        super();

        // Registered in the constructor so the listener is in place before any context callback
        // can fire.
        registerInjectListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectListener() {
        E(
                new b.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // The unlocked read skips the lock once the manager is set. The second check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory. getComponentManager calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        if(!injected) {
            // Set before the injector call, so injection is not retried even if that call throws.
            injected = true;

            ((ProviderDetailsInjector)h()).inject((ProviderDetailsActivity)r6.d_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.o0_2.b_2 q() {
        return p6.a_2.a(this, super.q());
    }
}
