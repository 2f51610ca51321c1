/*
 * Defers field injection until the activity has a context: the constructor registers a listener
 * that calls inject(), and inject() casts the lazily built activity component to
 * SafeReportActivityInjector and passes this instance to it.
 */
package software.valneno.fietskluis;

import android.content.Context;

/** Hilt base of {@link SafeReportActivity}; injects its fields once a context is available. */
public abstract class HiltInjectableActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that reads it as non-null also sees a fully built manager; it is only
     * assigned while holding lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    HiltInjectableActivity() {
        // Registered in the constructor, before any context exists, so the context-available
        // callback that triggers injection cannot be missed.
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock so two threads racing past the first test cannot
                // each create a manager.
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
        if (!injected) {
            // The flag is set before the call, so a repeat callback or a failed injection never
            // leads to a second attempt.
            injected = true;
            ((SafeReportActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
