package software.valneno.fietskluis;

import android.content.Context;

/** Hilt base of {@link SafeOpenActivity}; injects its fields once a context is available. */
public abstract class HiltSafeOpenActivity extends androidx.appcompat.app.AppCompatActivity implements r6.b_2 {

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    HiltSafeOpenActivity() {
        // Registered in the constructor so the listener exists before the context becomes
        // available.
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object h() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock so only one manager is created per activity.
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
            // Set before the call, so a repeat or failed injection never runs again.
            injected = true;
            ((SafeOpenInjector) h()).inject(r6.d_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p6.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
