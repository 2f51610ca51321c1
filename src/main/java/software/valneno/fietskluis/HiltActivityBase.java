package software.valneno.fietskluis;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.b_2;

import generated.GeneratedComponent;

/**
 * Generated component base combining the entry points below.
 */
public abstract class HiltActivityBase
        implements b_2.b_3,
        ServiceComponentManager.a_2,
        GeneratedComponent,
        FietskluisApplicationInjector2 {

}
