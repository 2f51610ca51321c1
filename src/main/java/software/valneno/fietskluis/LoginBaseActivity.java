/*
 * Base class for LoginActivity that has Dagger Hilt inject it when the context becomes available,
 * before onCreate. An activity component manager is made once, lazily and under a lock; injectOnce
 * casts its component to LoginActivityInjector and calls inject on this activity only the first
 * time.
 */
package software.valneno.fietskluis;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginBaseActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();
  
  /**
   * Volatile so threads skipping the lock still observe a fully built manager.
   */
  private volatile ActivityComponentManager activityComponentManager;
  
  private boolean injected = false;
  
  LoginBaseActivity() {
    setupInjection();
  }
  
  // Register to inject the Activity before onCreate
  private void setupInjection() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }
  
  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }
  
  public final ActivityComponentManager getActivityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        // Checked a second time inside the lock, so only one manager is ever assigned.
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
  
  /**
   * Overridable factory for the manager; getActivityComponentManager invokes it at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  /**
   * Requires the concrete class LoginActivity and a component implementing LoginActivityInjector;
   * the flag set first keeps injection to one attempt, even if it throws.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) generatedComponent()).inject(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
  
  // Wraps the default factory so injected view models can be created
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
