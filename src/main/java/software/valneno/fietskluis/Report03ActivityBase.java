package software.valneno.fietskluis;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class that injects {@link Report03Activity}.
 */
public abstract class Report03ActivityBase extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager {
    // Generated component holder.
    private volatile ActivityComponentManager componentManager;
    // Used to create and access the component holder in a thread-safe way.
    private final Object lock = new Object();

    private boolean injected = false;

    /**
     * Hooked up at construction so injection runs when the context becomes available.
     */
    Report03ActivityBase() {
        // Ensure injection happens on context ready.
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Repeated callbacks are harmless because inject() checks its flag.
                        Report03ActivityBase.this.inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component holder used to fetch the Dagger component.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation; only one manager is ever built, even across threads.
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
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so injection happens at most once, even if it
            // throws.
            injected = true;
            // Requires the generated component to implement Report03Injector.
            ((Report03Injector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super.getDefaultViewModelProviderFactory() is handed over as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
