package software.valneno.fietskluis;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import m6.ActivityRetainedComponent;

import r6.GeneratedComponent;

/**
 * Implements ActivityRetainedComponent and the builder entry point that ActivityComponentManager
 * uses.
 */
public abstract class FietskluisSingletonComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
}
