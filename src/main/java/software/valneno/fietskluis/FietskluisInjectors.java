/*
 * Declares the activity component type: an ActivityComponent that also implements every
 * per-activity injector interface in its list, plus entry points for view model factories and
 * fragment component builders. Because one instance implements all of them, it can be cast to any
 * of those injectors, as the base activities' injectOnce methods do with the component they
 * receive.
 */
package software.valneno.fietskluis;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class FietskluisInjectors implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, AccountEditInjector, AccountPasswordEditInjector, ActionRequiredInjector, ConfirmingEmailActivityInjector, EmailConfirmActivityInjector, ForgotPasswordInjector, HelpInjector, InvoiceActivityInjector, InvoicesActivityInjector, LocationDetailActivityInjector, LocationsInjector, LoginActivityInjector, MainActivityInjector, PaymentFailedActivityInjector, PaymentProcessingInjector, ProviderDetailsInjector, Report01Injector, Report02Injector, Report03Injector, ReservationActivityInjector, ReservationStartActivityInjector, SafeOpenInjector, SafeReportActivityInjector, SafesActivityInjector, SignUp01ActivityInjector, SignUp02ActivityInjector, StartActivityInjector {
}
