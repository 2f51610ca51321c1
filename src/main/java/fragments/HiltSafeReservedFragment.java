/*
 * Abstract fragment base that attaches a dependency-injection component to the fragment. On attach
 * it wraps the host context, builds a FragmentComponentManager on first use and injects this
 * instance as a SafeReservedFragment via SafeReservedFragmentInjector. getContext returns the
 * cached wrapper, while each layout inflater gets a new one. Both onAttach overloads call
 * ensureContextWrapper and then inject.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltSafeReservedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Never reset, so both onAttach paths and any reattach inject only once.
   */
  private boolean injected = false;

  HiltSafeReservedFragment() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Null only while no wrapper exists and there is no base context; once cached, the wrapper is
    // returned even after detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once per instance, so an overriding createComponentManager is never
          // called twice.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link FragmentComponentManager} to manage the injector instances.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the base fragment class.
   */
  protected void inject() {
    if (!injected) {
      // Set before the component call, so if that call throws, later inject calls do not retry.
      injected = true;
      ((SafeReservedFragmentInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A cached wrapper must belong to this same activity; attaching one instance to a second
    // activity throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }
}
