/*
 * Declares the Hilt fragment-level component type, combining Hilt's fragment entry point for
 * default ViewModel factories with the injector interfaces of the app's fragments and
 * SafeOpenActivityFragmentInjector. Its body is empty, so any inject method it offers comes from
 * those interfaces.
 */
package software.valneno.fietskluis;

import fragments.MainAccountFragmentInjector;
import fragments.MainHistoryFragmentInjector;
import fragments.ReportsFragmentInjector;
import fragments.SafeExpiredFragmentInjector;
import fragments.SafeOpenedFragmentInjector;
import fragments.SafeRentedFragmentInjector;
import fragments.SafeReservedFragmentInjector;
import fragments.SafesFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Adding a fragment that needs injection means adding its injector interface to this list.
 */
public abstract class FietskluisFragmentComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, SafeOpenActivityFragmentInjector, MainAccountFragmentInjector, MainHistoryFragmentInjector, SafeExpiredFragmentInjector, SafeRentedFragmentInjector, SafeReservedFragmentInjector, SafesFragmentInjector, ReportsFragmentInjector, SafeOpenedFragmentInjector {

}
