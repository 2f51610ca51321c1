package software.valneno.fietskluis;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class that injects {@link Report02Activity}.
 */
public abstract class Report02ActivityBase extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager {
    // Generated component holder.
    private volatile ActivityComponentManager componentManager;
    // Used to create and access the component holder in a thread-safe way.
    private final Object lock = new Object();

    private boolean injected = false;

    /**
     * The listener is added in the constructor so injection happens once the context is available.
     */
    Report02ActivityBase() {
        // Ensure injection happens on context ready.
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Guarded by the injected flag, so further context callbacks do nothing.
                        Report02ActivityBase.this.inject();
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
        // Volatile plus a lock: the first read is unlocked, and only one manager is ever created.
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
            // The flag is set before injecting, so recursion cannot inject twice and a failure is
            // not retried.
            injected = true;
            // The cast relies on the generated component implementing Report02Injector.
            ((Report02Injector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps super.getDefaultViewModelProviderFactory() as the fallback passed to getActivityFactory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
