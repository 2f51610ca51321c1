package software.valneno.fietskluis;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated component base combining the entry points below.
 */
public abstract class FietskluisApplicationComponent
        implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        FietskluisApplicationInjector {

}
