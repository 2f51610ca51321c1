package software.valneno.fietskluis;

import dagger.hilt.android.internal.managers.f_2;

import m6.ActivityComponent;

import r6.GeneratedComponent;

/**
 * Activity component type. Extending every per-activity injector lets each base activity cast
 * generatedComponent() to its own injector, so a new activity's injector must be added here.
 */
public abstract class FietskluisInjectors implements ActivityComponent, p6.a_2.a_3, f_2.a_2, GeneratedComponent, AccountEditInjector, AccountPasswordEditInjector, ActionRequiredInjector, ConfirmingEmailActivityInjector, EmailConfirmActivityInjector, ForgotPasswordInjector, HelpInjector, InvoiceActivityInjector, InvoicesActivityInjector, LocationDetailActivityInjector, LocationsInjector, LoginActivityInjector, MainActivityInjector, PaymentFailedActivityInjector, PaymentProcessingInjector, ProviderDetailsInjector, Report01Injector, Report02Injector, Report03Injector, ReservationActivityInjector, ReservationStartActivityInjector, SafeOpenInjector, Report02ActivityInjector, SafesActivityInjector, SignUp01ActivityInjector, SignUp02ActivityInjector, StartActivityInjector {
}
