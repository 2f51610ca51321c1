/*
 * Base activity that injects its Hilt dependencies once its context becomes available. A lazily
 * created ActivityComponentManager supplies the component, and inject casts that component to
 * ProviderDetailsInjector and passes this activity in. A flag makes later context callbacks skip
 * injection. The default ViewModel factory goes through Hilt, so view models can receive injected
 * dependencies.
 */
package software.valneno.fietskluis;

import android.content.Context;

public abstract class InjectableActivity extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in getComponentManager lets other threads see a
     * fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the inject call, so injection runs at most once per activity instance.
     */
    private boolean injected = false;

    InjectableActivity() {
        super();

        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        registerInjectListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first check skips the lock once a manager exists, and the second check inside the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if(!injected) {
            injected = true;

            ((ProviderDetailsInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the platform default, which it receives as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
