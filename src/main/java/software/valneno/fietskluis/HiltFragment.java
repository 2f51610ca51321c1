/*
 * Supplies a fragment base whose context and layout inflater are wrapped with its Hilt fragment
 * component. Both onAttach overloads check the wrapper, create it if it is missing and then call
 * inject(). inject() casts the lazily built component to SafeOpenActivityFragmentInjector and
 * hands this fragment to it. The injected flag, together with the null test in initContextWrapper,
 * means both wrapping and injection happen at most once per instance.
 */
package software.valneno.fietskluis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base of {@link SafeOpenActivityFragment}; wraps its context and injects its fields on attach. */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built on first use from the host context and then kept, so every later getContext call
     * returns this same wrapper.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    HiltFragment() {
    }

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a host context nor a wrapper, so null is
        // returned rather than wrapping a null context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is rebuilt on a wrapper around the superclass inflater, so views it
        // inflates use a component-aware context instead of the bare host one.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState),
                this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SafeOpenActivityFragmentInjector) generatedComponent()).injectSafeOpenActivityFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment reattached to a different activity would still hold a wrapper tied
        // to the old one; this check throws in that case and allows a first attach, where the
        // wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is ensured before inject(), and if it already exists from an earlier attach
        // it is reused unchanged.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) may itself reach onAttach(Activity); the null test and the
        // injected flag make these repeated steps no-ops.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
