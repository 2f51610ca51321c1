package software.valneno.fietskluis;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view model component, which also serves the view model entry point.
 */
public abstract class FietskluisViewModelComponent implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
