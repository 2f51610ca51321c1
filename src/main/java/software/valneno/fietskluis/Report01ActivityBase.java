package software.valneno.fietskluis;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class that injects {@link Report01Activity}.
 */
public abstract class Report01ActivityBase extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager {
    // Generated component holder.
    private volatile ActivityComponentManager componentManager;
    // Used to create and access the component holder in a thread-safe way.
    private final Object lock = new Object();

    private boolean injected = false;

    /**
     * Registers the hook at construction, so injection runs as soon as a context exists.
     */
    Report01ActivityBase() {
        // Ensure injection happens on context ready.
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // inject() checks its flag, so repeated context callbacks inject only
                        // once.
                        Report01ActivityBase.this.inject();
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
        // Double-checked creation. The volatile read skips the lock once the manager exists, and
        // the lock ensures only one is created.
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
            // The flag is set first: re-entry does not inject twice, and a throwing injection is
            // not retried.
            injected = true;
            // Requires the component to implement Report01Injector. This base only ever runs as
            // Report01Activity.
            ((Report01Injector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super.getDefaultViewModelProviderFactory() is passed along as the fallback factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
