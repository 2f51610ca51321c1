/*
 * Wires the app's dependency graph. Thirty-nine application-wide objects (API services,
 * controllers, state holders, helpers) each sit behind a provider field, and a SwitchingProvider
 * builds each object by id, asking the other fields for its own dependencies. Builders create
 * nested components in a chain. The application yields activity-retained and service components,
 * activity-retained yields activity components, and an activity yields fragment components and,
 * through its view model factory, view model components. Each component's inject methods copy
 * objects from the application-level providers into their target's fields. Construction goes
 * through Builder, which runs initialize before any provider can be read.
 */
package software.valneno.fietskluis;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ApiClient;
import app.api.AppInfoApi;
import app.api.DeviceApi;
import app.api.DirectionsApi;
import app.api.InvoiceApi;
import app.api.LocationApi;
import app.api.MandateApi;
import app.api.ProviderApi;
import app.api.ReportApi;
import app.api.ReportTypeApi;
import app.api.ReservationApi;
import app.api.SafeApi;
import app.api.SafeEventApi;
import app.api.SocketHelper;
import app.api.UserService;
import app.controller.DeviceRegistrationController;
import app.controller.InvoiceController;
import app.controller.LocationController;
import app.controller.ReportTypeController;
import app.controller.ReservationController;
import app.controller.RouteController;
import app.controller.SafeController;
import app.controller.UserController;
import app.injection.DoubleCheck;
import app.injection.providers.MapBuilder;
import app.injection.providers.SetBuilder;
import app.notification.AnalyticsLogger;
import app.notification.ConnectivityMonitor;
import app.notification.CrashReporter;
import app.notification.DateFormatter;
import app.notification.DynamicLinkResolver;
import app.notification.EmailValidator;
import app.notification.EmptyStringChecker;
import app.notification.LocationFinder;
import app.notification.LocationPermissionHelper;
import app.notification.LocationProximityChecker;
import app.notification.NotificationHelper;
import app.notification.PushRouter;
import app.notification.PushTokenManager;
import app.notification.ReservationStateHolder;
import app.notification.SafeStateHolder;
import app.notification.StaticMapUrlBuilder;
import app.notification.TestLabDetector;
import app.notification.UserPreferences;
import app.support.ChannelFactory;
import app.support.FailureFactory;
import app.support.IntentFactory;
import app.support.JsonHelper;
import app.support.LocationFactory;
import app.support.LocationRequestFactory;
import app.support.NotificationFactory;
import app.support.RowBuilder;
import app.support.TimerFactory;

import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import fragments.MainAccountFragment;
import fragments.MainAccountFragmentFieldInjector;
import fragments.MainHistoryFragment;
import fragments.MainHistoryFragmentFieldInjector;
import fragments.ReportsFragment;
import fragments.ReportsFragmentFieldInjector;
import fragments.SafeExpiredFragment;
import fragments.SafeExpiredFragmentFieldInjector;
import fragments.SafeOpenedFragment;
import fragments.SafeOpenedFragmentFieldInjector;
import fragments.SafeRentedFragment;
import fragments.SafeRentedFragmentFieldInjector;
import fragments.SafeReservedFragment;
import fragments.SafeReservedFragmentFieldInjector;
import fragments.SafesFragment;
import fragments.SafesFragmentFieldInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import software.valneno.fietskluis.viewmodels.ActionRequiredViewModel;
import software.valneno.fietskluis.viewmodels.ConfirmingEmailViewModel;
import software.valneno.fietskluis.viewmodels.LocationDetailActivityViewModel;
import software.valneno.fietskluis.viewmodels.LocationsViewModel;
import software.valneno.fietskluis.viewmodels.LoginViewModel;
import software.valneno.fietskluis.viewmodels.PaymentProcessingViewModel;
import software.valneno.fietskluis.viewmodels.SafeReservedViewModel;

/**
 * The application component and the components below it (activity-retained, activity, fragment,
 * service and view model), as the Hilt processor generates them. Objects in this component are
 * created once and shared; the others build theirs on each request.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFietskluisApplicationComponent extends FietskluisApplicationComponent {
  // The source of both the Context used by context() and the Application handed to the view model
  // factory in ActivityCImpl.
  private final ApplicationContextModule applicationContextModule;

  // This reference is handed to every builder, nested component and SwitchingProvider. Those are
  // static classes, and this is how they reach the provider fields below.
  private final DaggerFietskluisApplicationComponent singletonC = this;

  // Root of the API layer. Cases 1 to 13 of SwitchingProvider each call createService on the
  // client from this provider.
  private Provider<ApiClient> apiClientProvider;

  private Provider<ProviderApi> providerApiProvider;

  private Provider<InvoiceApi> invoiceApiProvider;

  private Provider<ReportApi> reportApiProvider;

  private Provider<SafeEventApi> safeEventApiProvider;

  private Provider<MandateApi> mandateApiProvider;

  private Provider<AppInfoApi> appInfoApiProvider;

  private Provider<LocationApi> locationApiProvider;

  private Provider<ReservationApi> reservationApiProvider;

  private Provider<SafeApi> safeApiProvider;

  private Provider<ReportTypeApi> reportTypeApiProvider;

  private Provider<DeviceApi> deviceApiProvider;

  private Provider<DirectionsApi> directionsApiProvider;

  private Provider<UserService> userServiceProvider;

  // LocationController, InvoiceController, ReservationController and SafeController all take their
  // holder from this one provider. MainActivity receives it as well, through injectStatus.
  private Provider<ReservationStateHolder> reservationStateHolderProvider;

  private Provider<SafeStateHolder> safeStateHolderProvider;

  // Built with the application context and a new JsonHelper. It is injected into more targets than
  // any other object here, including the service component's PushService.
  private Provider<UserPreferences> userPreferencesProvider;

  // Read by the AnalyticsLogger case and by inject(FietskluisApplication). Its value comes from
  // FirebaseAnalytics.getInstance, not from a constructor.
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<AnalyticsLogger> analyticsLoggerProvider;

  private Provider<DeviceRegistrationController> deviceRegistrationControllerProvider;

  private Provider<PushTokenManager> pushTokenManagerProvider;

  // The deepest chain in the graph. A first read pulls in PushTokenManager, then
  // DeviceRegistrationController, DeviceApi and ApiClient, and also UserService and
  // UserPreferences.
  private Provider<UserController> userControllerProvider;

  private Provider<LocationController> locationControllerProvider;

  private Provider<InvoiceController> invoiceControllerProvider;

  private Provider<ReservationController> reservationControllerProvider;

  private Provider<SafeController> safeControllerProvider;

  private Provider<ReportTypeController> reportTypeControllerProvider;

  private Provider<RouteController> routeControllerProvider;

  private Provider<EmailValidator> emailValidatorProvider;

  private Provider<DynamicLinkResolver> dynamicLinkResolverProvider;

  private Provider<DateFormatter> dateFormatterProvider;

  private Provider<LocationProximityChecker> locationProximityCheckerProvider;

  private Provider<LocationFinder> locationFinderProvider;

  private Provider<LocationPermissionHelper> locationPermissionHelperProvider;

  private Provider<IntentFactory> intentFactoryProvider;

  private Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<StaticMapUrlBuilder> staticMapUrlBuilderProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  // Depends on eight other objects, more than any other case. It is only injected into
  // MainActivity.
  private Provider<PushRouter> pushRouterProvider;

  // The constructor is private, so the only way to build this component is Builder.build, which
  // first checks the module.
  private DaggerFietskluisApplicationComponent(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // SwitchingProvider reads the other provider fields only inside get. Every field must
    // therefore be assigned here before any caller asks for an object, and the order of
    // assignments within initialize does not matter.
    initialize(applicationContextModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private Context context() {
    // Reads the context held by the module on each call rather than caching it in a field.
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  private SocketHelper socketHelper() {
    // This has no provider field. Each call constructs a new SocketHelper around the
    // SafeController from the shared provider, so each SafeOpenedFragment injection gets its own
    // helper.
    return new SocketHelper(safeControllerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // The second argument is the case number that SwitchingProvider.get switches on. Each id from
    // 0 to 38 is used once here and must match its case, or get returns the wrong type or throws
    // AssertionError.
    this.apiClientProvider = DoubleCheck.asProvider(new SwitchingProvider<ApiClient>(singletonC, 0));
    // Every field is wrapped in DoubleCheck.asProvider, unlike the bare view model providers in
    // ViewModelCImpl. SwitchingProvider.get on its own builds a new object on every call.
    this.providerApiProvider = DoubleCheck.asProvider(new SwitchingProvider<ProviderApi>(singletonC, 1));
    this.invoiceApiProvider = DoubleCheck.asProvider(new SwitchingProvider<InvoiceApi>(singletonC, 2));
    this.reportApiProvider = DoubleCheck.asProvider(new SwitchingProvider<ReportApi>(singletonC, 3));
    this.safeEventApiProvider = DoubleCheck.asProvider(new SwitchingProvider<SafeEventApi>(singletonC, 4));
    this.mandateApiProvider = DoubleCheck.asProvider(new SwitchingProvider<MandateApi>(singletonC, 5));
    this.appInfoApiProvider = DoubleCheck.asProvider(new SwitchingProvider<AppInfoApi>(singletonC, 6));
    this.locationApiProvider = DoubleCheck.asProvider(new SwitchingProvider<LocationApi>(singletonC, 7));
    this.reservationApiProvider = DoubleCheck.asProvider(new SwitchingProvider<ReservationApi>(singletonC, 8));
    this.safeApiProvider = DoubleCheck.asProvider(new SwitchingProvider<SafeApi>(singletonC, 9));
    this.reportTypeApiProvider = DoubleCheck.asProvider(new SwitchingProvider<ReportTypeApi>(singletonC, 10));
    this.deviceApiProvider = DoubleCheck.asProvider(new SwitchingProvider<DeviceApi>(singletonC, 11));
    this.directionsApiProvider = DoubleCheck.asProvider(new SwitchingProvider<DirectionsApi>(singletonC, 12));
    this.userServiceProvider = DoubleCheck.asProvider(new SwitchingProvider<UserService>(singletonC, 13));
    // Ids 14 and 15 build the two state holders with no arguments, so reading them never triggers
    // another provider.
    this.reservationStateHolderProvider = DoubleCheck.asProvider(new SwitchingProvider<ReservationStateHolder>(singletonC, 14));
    this.safeStateHolderProvider = DoubleCheck.asProvider(new SwitchingProvider<SafeStateHolder>(singletonC, 15));
    this.userPreferencesProvider = DoubleCheck.asProvider(new SwitchingProvider<UserPreferences>(singletonC, 16));
    this.firebaseAnalyticsProvider = DoubleCheck.asProvider(new SwitchingProvider<FirebaseAnalytics>(singletonC, 17));
    this.analyticsLoggerProvider = DoubleCheck.asProvider(new SwitchingProvider<AnalyticsLogger>(singletonC, 18));
    this.deviceRegistrationControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<DeviceRegistrationController>(singletonC, 19));
    this.pushTokenManagerProvider = DoubleCheck.asProvider(new SwitchingProvider<PushTokenManager>(singletonC, 20));
    this.userControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<UserController>(singletonC, 21));
    this.locationControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<LocationController>(singletonC, 22));
    this.invoiceControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<InvoiceController>(singletonC, 23));
    this.reservationControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<ReservationController>(singletonC, 24));
    // Id 25 also feeds socketHelper(), which wraps whatever this provider returns.
    this.safeControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<SafeController>(singletonC, 25));
    this.reportTypeControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<ReportTypeController>(singletonC, 26));
    this.routeControllerProvider = DoubleCheck.asProvider(new SwitchingProvider<RouteController>(singletonC, 27));
    this.emailValidatorProvider = DoubleCheck.asProvider(new SwitchingProvider<EmailValidator>(singletonC, 28));
    this.dynamicLinkResolverProvider = DoubleCheck.asProvider(new SwitchingProvider<DynamicLinkResolver>(singletonC, 29));
    this.dateFormatterProvider = DoubleCheck.asProvider(new SwitchingProvider<DateFormatter>(singletonC, 30));
    this.locationProximityCheckerProvider = DoubleCheck.asProvider(new SwitchingProvider<LocationProximityChecker>(singletonC, 31));
    this.locationFinderProvider = DoubleCheck.asProvider(new SwitchingProvider<LocationFinder>(singletonC, 32));
    this.locationPermissionHelperProvider = DoubleCheck.asProvider(new SwitchingProvider<LocationPermissionHelper>(singletonC, 33));
    this.intentFactoryProvider = DoubleCheck.asProvider(new SwitchingProvider<IntentFactory>(singletonC, 34));
    this.connectivityMonitorProvider = DoubleCheck.asProvider(new SwitchingProvider<ConnectivityMonitor>(singletonC, 35));
    this.staticMapUrlBuilderProvider = DoubleCheck.asProvider(new SwitchingProvider<StaticMapUrlBuilder>(singletonC, 36));
    this.notificationHelperProvider = DoubleCheck.asProvider(new SwitchingProvider<NotificationHelper>(singletonC, 37));
    // Id 38 is the last case. Its get reads eight other fields, all of them assigned above.
    this.pushRouterProvider = DoubleCheck.asProvider(new SwitchingProvider<PushRouter>(singletonC, 38));
  }

  @Override
  public void inject(FietskluisApplication fietskluisApplication) {
    // FirebaseAnalytics is the only member the application receives. The first call here runs case
    // 17 with the application context.
    FietskluisApplicationMembersInjector.injectFirebaseAnalytics(fietskluisApplication, firebaseAnalyticsProvider.get());
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder holding only singletonC, so the activity-retained components
    // stay independent of one another.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Service components are built straight from the application component, with no
    // activity-retained parent.
    return new ServiceCBuilder(singletonC);
  }

  // The application context module must be set before build.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here with an exception, before it can reach build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public FietskluisApplicationComponent build() {
      // Throws IllegalStateException if applicationContextModule was never called, so no component
      // exists without a context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerFietskluisApplicationComponent(applicationContextModule);
    }
  }

  // Needs no seed value, so build can be called at once.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerFietskluisApplicationComponent singletonC;

    private ActivityRetainedCBuilder(DaggerFietskluisApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Each build makes a fresh ActivityRetainedCImpl, and each of those has its own lifecycle
      // provider.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Passes both the application and the retained component down, so the activity component and the
  // fragment and view model components it creates can reach either one.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws here. A builder whose activity was never set fails in build
      // instead.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity was not supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Keeps the activity component so the fragment component can delegate its view model factory to
  // it.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Fails with IllegalStateException if fragment was not given.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Holds only singletonC, since PushService injection uses application-level objects only.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerFietskluisApplicationComponent singletonC;

    private Service service;

    private ServiceCBuilder(DaggerFietskluisApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // build requires a service. A missing one throws IllegalStateException.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Created by ActivityCImpl.getHiltInternalFactoryFactory, one per call, tied to that activity's
  // retained component.
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // A SavedStateHandle must be supplied, or build throws IllegalStateException, even though
      // ViewModelCImpl passes it on to no view model.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Injects fragments. Every value comes from the application component's providers or its
  // socketHelper().
  private static final class FragmentCImpl extends FietskluisFragmentComponent {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * fragmentParam is checked by the builder but not stored, because no binding here reads it.
     */
    private FragmentCImpl(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments use the view model factory of their activity, so their view models come from the
      // same activity-retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSafeOpenActivityFragment(SafeOpenActivityFragment target) {
      // Gets the same location and safe controllers that the activity-level targets receive.
      SafeOpenActivityFragmentMembersInjector.injectLocationController(target, singletonC.locationControllerProvider.get());
      SafeOpenActivityFragmentMembersInjector.injectSafeController(target, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(MainAccountFragment fragment) {
      // The mandate API service is injected directly, with no controller in between.
      MainAccountFragmentFieldInjector.injectDeviceController(fragment, singletonC.deviceRegistrationControllerProvider.get());
      MainAccountFragmentFieldInjector.injectMandateService(fragment, singletonC.mandateApiProvider.get());
      MainAccountFragmentFieldInjector.injectUserController(fragment, singletonC.userControllerProvider.get());
      MainAccountFragmentFieldInjector.injectUserSharedPreferences(fragment, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(MainHistoryFragment fragment) {
      MainHistoryFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      MainHistoryFragmentFieldInjector.injectReservationController(fragment, singletonC.reservationControllerProvider.get());
    }

    @Override
    public void inject(ReportsFragment fragment) {
      ReportsFragmentFieldInjector.injectEventTracking(fragment, singletonC.analyticsLoggerProvider.get());
      ReportsFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      ReportsFragmentFieldInjector.injectReportService(fragment, singletonC.reportApiProvider.get());
      ReportsFragmentFieldInjector.injectReportTypeController(fragment, singletonC.reportTypeControllerProvider.get());
      ReportsFragmentFieldInjector.injectSafeController(fragment, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(SafeExpiredFragment fragment) {
      SafeExpiredFragmentFieldInjector.injectDateUtils(fragment, singletonC.dateFormatterProvider.get());
      SafeExpiredFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      SafeExpiredFragmentFieldInjector.injectSafeController(fragment, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(SafeOpenedFragment fragment) {
      SafeOpenedFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      // A new SocketHelper is made for each fragment instance, while the safe controller injected
      // next comes from the shared provider.
      SafeOpenedFragmentFieldInjector.injectSocketHelper(fragment, singletonC.socketHelper());
      SafeOpenedFragmentFieldInjector.injectSafeController(fragment, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(SafeRentedFragment fragment) {
      SafeRentedFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      SafeRentedFragmentFieldInjector.injectSafeController(fragment, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(SafeReservedFragment fragment) {
      // Only the date formatter is set here. The rest of the reserved-safe screen uses
      // SafeReservedViewModel through the view model map.
      SafeReservedFragmentFieldInjector.injectDateUtils(fragment, singletonC.dateFormatterProvider.get());
    }

    @Override
    public void inject(SafesFragment fragment) {
      // Seven members, the most of any fragment here. It needs the route controller, the location
      // finder and the static map URL builder together.
      SafesFragmentFieldInjector.injectGoogleApiUtil(fragment, singletonC.staticMapUrlBuilderProvider.get());
      SafesFragmentFieldInjector.injectGoogleDirectionsController(fragment, singletonC.routeControllerProvider.get());
      SafesFragmentFieldInjector.injectLocationController(fragment, singletonC.locationControllerProvider.get());
      SafesFragmentFieldInjector.injectLocationFinder(fragment, singletonC.locationFinderProvider.get());
      SafesFragmentFieldInjector.injectProviderService(fragment, singletonC.providerApiProvider.get());
      SafesFragmentFieldInjector.injectUserController(fragment, singletonC.userControllerProvider.get());
      SafesFragmentFieldInjector.injectUserSharedPreferences(fragment, singletonC.userPreferencesProvider.get());
    }
  }

  // Injects activities. It also builds the view model factory whose keys and builder must agree
  // with ViewModelCImpl.
  private static final class ActivityCImpl extends FietskluisInjectors {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /** The class names of the view models built by ViewModelCImpl. */
    Set<String> getViewModelKeys() {
      // Returns a new set on every call. The seven class names here must match the seven keys of
      // ViewModelCImpl.getHiltViewModelMap. Adding a view model means adding it here, there, in
      // initialize and as a SwitchingProvider case.
      return SetBuilder.<String>builder(7)
          .add(ActionRequiredViewModel.class.getName())
          .add(ConfirmingEmailViewModel.class.getName())
          .add(LocationDetailActivityViewModel.class.getName())
          .add(LocationsViewModel.class.getName())
          .add(LoginViewModel.class.getName())
          .add(PaymentProcessingViewModel.class.getName())
          .add(SafeReservedViewModel.class.getName())
          .build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory holding the application, the key set and a fresh
      // ViewModelCBuilder for this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
          getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component on so the fragment component can reach
      // getHiltInternalFactoryFactory.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectAccountEdit(AccountEditActivity target) {
      // Email validation, user controller and preferences are all application-wide providers, so
      // edits here act on the same UserPreferences other screens read.
      AccountEditMembersInjector.injectEmailValidator(target, singletonC.emailValidatorProvider.get());
      AccountEditMembersInjector.injectUserController(target, singletonC.userControllerProvider.get());
      AccountEditMembersInjector.injectUserPreferences(target, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(AccountPasswordEditActivity activity) {
      AccountPasswordEditMembersInjector.injectUserController(activity, singletonC.userControllerProvider.get());
    }

    @Override
    public void inject(ActionRequiredActivity activity) {
      ActionRequiredMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLoggerProvider.get());
      ActionRequiredMembersInjector.injectUserController(activity, singletonC.userControllerProvider.get());
      ActionRequiredMembersInjector.injectUserPreferences(activity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(ConfirmingEmailActivity confirmingEmailActivity) {
      // The resolver is built in case 29 from FirebaseDynamicLinks.getInstance.
      ConfirmingEmailActivityFieldInjector.injectDynamicLinkResolver(confirmingEmailActivity, singletonC.dynamicLinkResolverProvider.get());
    }

    @Override
    public void inject(EmailConfirmActivity emailConfirmActivity) {
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      ForgotPasswordMembersInjector.injectEmailValidator(activity, singletonC.emailValidatorProvider.get());
      ForgotPasswordMembersInjector.injectUserController(activity, singletonC.userControllerProvider.get());
    }

    @Override
    public void inject(HelpActivity activity) {
      // Help needs only the location controller and the provider API.
      HelpMembersInjector.injectLocationController(activity, singletonC.locationControllerProvider.get());
      HelpMembersInjector.injectProviderApi(activity, singletonC.providerApiProvider.get());
    }

    @Override
    public void inject(InvoiceActivity invoiceActivity) {
      // Six members, covering both the invoice controller and the raw invoice API service.
      InvoiceActivityFieldInjector.injectDateUtils(invoiceActivity, singletonC.dateFormatterProvider.get());
      InvoiceActivityFieldInjector.injectEventTracking(invoiceActivity, singletonC.analyticsLoggerProvider.get());
      InvoiceActivityFieldInjector.injectInvoiceController(invoiceActivity, singletonC.invoiceControllerProvider.get());
      InvoiceActivityFieldInjector.injectLocationController(invoiceActivity, singletonC.locationControllerProvider.get());
      InvoiceActivityFieldInjector.injectPaymentService(invoiceActivity, singletonC.invoiceApiProvider.get());
      InvoiceActivityFieldInjector.injectReservationController(invoiceActivity, singletonC.reservationControllerProvider.get());
    }

    @Override
    public void inject(InvoicesActivity invoicesActivity) {
      InvoicesActivityFieldInjector.injectInvoiceController(invoicesActivity, singletonC.invoiceControllerProvider.get());
    }

    @Override
    public void inject(LocationDetailActivity activity) {
      LocationDetailActivityFieldInjector.injectUserSharedPreferences(activity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(LocationsActivity activity) {
      // Five members. The permission helper and the location finder work together to get the
      // device position.
      LocationsMembersInjector.injectIntentFactory(activity, singletonC.intentFactoryProvider.get());
      LocationsMembersInjector.injectLocationFinder(activity, singletonC.locationFinderProvider.get());
      LocationsMembersInjector.injectLocationPermissionHelper(activity, singletonC.locationPermissionHelperProvider.get());
      LocationsMembersInjector.injectUserController(activity, singletonC.userControllerProvider.get());
      LocationsMembersInjector.injectUserPreferences(activity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      LoginActivityFieldInjector.injectEmailValidator(loginActivity, singletonC.emailValidatorProvider.get());
      LoginActivityFieldInjector.injectIntentFactory(loginActivity, singletonC.intentFactoryProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // MainActivity has the most members, eleven in all, including both state holders and the
      // push router.
      MainActivityFieldInjector.injectAppInfoService(mainActivity, singletonC.appInfoApiProvider.get());
      MainActivityFieldInjector.injectConnectionHandler(mainActivity, singletonC.connectivityMonitorProvider.get());
      MainActivityFieldInjector.injectEventTracking(mainActivity, singletonC.analyticsLoggerProvider.get());
      MainActivityFieldInjector.injectPersistentNotificationUtil(mainActivity, singletonC.notificationHelperProvider.get());
      MainActivityFieldInjector.injectPushRouter(mainActivity, singletonC.pushRouterProvider.get());
      MainActivityFieldInjector.injectReservationController(mainActivity, singletonC.reservationControllerProvider.get());
      MainActivityFieldInjector.injectSafeController(mainActivity, singletonC.safeControllerProvider.get());
      // Named injectStatus, this is the same ReservationStateHolder the four controllers were
      // given.
      MainActivityFieldInjector.injectStatus(mainActivity, singletonC.reservationStateHolderProvider.get());
      // The safe state holder is read only by MainActivity among the targets here.
      MainActivityFieldInjector.injectStatusSafe(mainActivity, singletonC.safeStateHolderProvider.get());
      MainActivityFieldInjector.injectUserController(mainActivity, singletonC.userControllerProvider.get());
      MainActivityFieldInjector.injectUserSharedPreferences(mainActivity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(PaymentFailedActivity activity) {
    }

    @Override
    public void injectPaymentProcessing(PaymentProcessingActivity target) {
    }

    @Override
    public void inject(ProviderDetailsActivity activity) {
    }

    @Override
    public void inject(Report01Activity activity) {
      // Each report step needs something different: the first takes the provider API, the second
      // the report type controller, and the third seven objects.
      Report01MembersInjector.injectProviderApi(activity, singletonC.providerApiProvider.get());
    }

    @Override
    public void inject(Report02Activity activity) {
      Report02MembersInjector.injectReportTypeController(activity, singletonC.reportTypeControllerProvider.get());
    }

    @Override
    public void inject(Report03Activity activity) {
      Report03ActivityFieldInjector.injectEventTracking(activity, singletonC.analyticsLoggerProvider.get());
      Report03ActivityFieldInjector.injectLocationController(activity, singletonC.locationControllerProvider.get());
      Report03ActivityFieldInjector.injectReportService(activity, singletonC.reportApiProvider.get());
      Report03ActivityFieldInjector.injectReportTypeController(activity, singletonC.reportTypeControllerProvider.get());
      Report03ActivityFieldInjector.injectSafeController(activity, singletonC.safeControllerProvider.get());
      Report03ActivityFieldInjector.injectUserController(activity, singletonC.userControllerProvider.get());
      // Report03 combines the report API with the safe, location, user and report type controllers
      // and the stored preferences.
      Report03ActivityFieldInjector.injectUserSharedPreferences(activity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void inject(ReservationActivity reservationActivity) {
      ReservationActivityFieldInjector.injectDateUtils(reservationActivity, singletonC.dateFormatterProvider.get());
      // The static map URL builder built from the application context in case 36.
      ReservationActivityFieldInjector.injectGoogleApiUtil(reservationActivity, singletonC.staticMapUrlBuilderProvider.get());
      ReservationActivityFieldInjector.injectInvoiceController(reservationActivity, singletonC.invoiceControllerProvider.get());
      ReservationActivityFieldInjector.injectLocationController(reservationActivity, singletonC.locationControllerProvider.get());
      ReservationActivityFieldInjector.injectProviderService(reservationActivity, singletonC.providerApiProvider.get());
      ReservationActivityFieldInjector.injectSafeController(reservationActivity, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(ReservationStartActivity reservationStartActivity) {
      ReservationStartActivityFieldInjector.injectEventTracking(reservationStartActivity, singletonC.analyticsLoggerProvider.get());
      ReservationStartActivityFieldInjector.injectProviderService(reservationStartActivity, singletonC.providerApiProvider.get());
      ReservationStartActivityFieldInjector.injectReservationController(reservationStartActivity, singletonC.reservationControllerProvider.get());
      ReservationStartActivityFieldInjector.injectUserController(reservationStartActivity, singletonC.userControllerProvider.get());
    }

    @Override
    public void inject(SafeOpenActivity activity) {
      // Seven members. LocationFinder and LocationProximityChecker both come from the same case-31
      // checker chain.
      SafeOpenMembersInjector.injectConnectivityMonitor(activity, singletonC.connectivityMonitorProvider.get());
      SafeOpenMembersInjector.injectAnalyticsLogger(activity, singletonC.analyticsLoggerProvider.get());
      SafeOpenMembersInjector.injectLocationFinder(activity, singletonC.locationFinderProvider.get());
      SafeOpenMembersInjector.injectLocationProximityChecker(activity, singletonC.locationProximityCheckerProvider.get());
      SafeOpenMembersInjector.injectReservationController(activity, singletonC.reservationControllerProvider.get());
      SafeOpenMembersInjector.injectSafeController(activity, singletonC.safeControllerProvider.get());
      SafeOpenMembersInjector.injectSafeEventApi(activity, singletonC.safeEventApiProvider.get());
    }

    @Override
    public void inject(SafeReportActivity safeReportActivity) {
      SafeReportActivityFieldInjector.injectDateUtils(safeReportActivity, singletonC.dateFormatterProvider.get());
      SafeReportActivityFieldInjector.injectLocationController(safeReportActivity, singletonC.locationControllerProvider.get());
      SafeReportActivityFieldInjector.injectReportService(safeReportActivity, singletonC.reportApiProvider.get());
      SafeReportActivityFieldInjector.injectReportTypeController(safeReportActivity, singletonC.reportTypeControllerProvider.get());
      SafeReportActivityFieldInjector.injectSafeController(safeReportActivity, singletonC.safeControllerProvider.get());
      // Gets the safe event API from id 4, next to the report API from id 3.
      SafeReportActivityFieldInjector.injectSafeEventApi(safeReportActivity, singletonC.safeEventApiProvider.get());
    }

    @Override
    public void inject(SafesActivity safesActivity) {
      // The safes screen needs only SafeController.
      SafesActivityFieldInjector.injectSafeController(safesActivity, singletonC.safeControllerProvider.get());
    }

    @Override
    public void inject(SignUp01Activity signUp01Activity) {
      // Sign-up step one validates email and logs analytics. Step two writes through the user
      // controller and preferences.
      SignUp01ActivityFieldInjector.injectEmailValidator(signUp01Activity, singletonC.emailValidatorProvider.get());
      SignUp01ActivityFieldInjector.injectEventTracking(signUp01Activity, singletonC.analyticsLoggerProvider.get());
      SignUp01ActivityFieldInjector.injectUserController(signUp01Activity, singletonC.userControllerProvider.get());
    }

    @Override
    public void inject(SignUp02Activity activity) {
      SignUp02ActivityFieldInjector.injectUserController(activity, singletonC.userControllerProvider.get());
      SignUp02ActivityFieldInjector.injectUserSharedPreferences(activity, singletonC.userPreferencesProvider.get());
    }

    @Override
    public void injectStart(StartActivity target) {
      // StartActivity reads the provider API and the stored user preferences.
      StartActivityFieldInjector.injectProviderService(target, singletonC.providerApiProvider.get());
      StartActivityFieldInjector.injectUserSharedPreferences(target, singletonC.userPreferencesProvider.get());
    }
  }

  // Holds one bare provider per view model. The map it exposes is what the activity's view model
  // factory looks up by class name.
  private static final class ViewModelCImpl extends FietskluisViewModelComponent {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ActionRequiredViewModel> actionRequiredViewModelProvider;

    private Provider<ConfirmingEmailViewModel> confirmingEmailViewModelProvider;

    private Provider<LocationDetailActivityViewModel> locationDetailActivityViewModelProvider;

    private Provider<LocationsViewModel> locationsViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<PaymentProcessingViewModel> paymentProcessingViewModelProvider;

    private Provider<SafeReservedViewModel> safeReservedViewModelProvider;

    private ViewModelCImpl(DaggerFietskluisApplicationComponent singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // savedStateHandleParam is not stored or passed to any of the seven view models.
      initialize(savedStateHandleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // These providers are not wrapped in DoubleCheck, so every get constructs a new view model
      // with fresh FailureFactory, TimerFactory or RowBuilder objects.
      this.actionRequiredViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.confirmingEmailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.locationDetailActivityViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.locationsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.paymentProcessingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.safeReservedViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, matching ActivityCImpl.getViewModelKeys. The raw
      // Provider cast lets each typed provider stand in as a Provider of ViewModel.
      return MapBuilder.<String, Provider<ViewModel>>builder(7)
          .put(ActionRequiredViewModel.class.getName(), (Provider) actionRequiredViewModelProvider)
          .put(ConfirmingEmailViewModel.class.getName(), (Provider) confirmingEmailViewModelProvider)
          .put(LocationDetailActivityViewModel.class.getName(), (Provider) locationDetailActivityViewModelProvider)
          .put(LocationsViewModel.class.getName(), (Provider) locationsViewModelProvider)
          .put(LoginViewModel.class.getName(), (Provider) loginViewModelProvider)
          .put(PaymentProcessingViewModel.class.getName(), (Provider) paymentProcessingViewModelProvider)
          .put(SafeReservedViewModel.class.getName(), (Provider) safeReservedViewModelProvider)
          .build();
    }

    /**
     * Holds the three component references so a case can draw from any level. The cases shown read
     * only singletonC.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerFietskluisApplicationComponent singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerFietskluisApplicationComponent singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // id is one of 0 to 6, as assigned in initialize.
        switch (id) {
          case 0: // software.valneno.fietskluis.viewmodels.ActionRequiredViewModel
          // Combines application-wide user controller, invoice API and preferences with a
          // FailureFactory made for this instance only.
          return (T) new ActionRequiredViewModel(singletonC.userControllerProvider.get(), singletonC.invoiceApiProvider.get(), singletonC.userPreferencesProvider.get(), new FailureFactory());

          case 1: // software.valneno.fietskluis.viewmodels.ConfirmingEmailViewModel
          return (T) new ConfirmingEmailViewModel(singletonC.userControllerProvider.get());

          case 2: // software.valneno.fietskluis.viewmodels.LocationDetailActivityViewModel
          return (T) new LocationDetailActivityViewModel(singletonC.providerApiProvider.get(), new FailureFactory());

          case 3: // software.valneno.fietskluis.viewmodels.LocationsViewModel
          // Six arguments, the most of any view model. RowBuilder and FailureFactory are new per
          // view model, and the other four are shared.
          return (T) new LocationsViewModel(singletonC.locationControllerProvider.get(), singletonC.providerApiProvider.get(), singletonC.routeControllerProvider.get(), new FailureFactory(), singletonC.staticMapUrlBuilderProvider.get(), new RowBuilder());

          case 4: // software.valneno.fietskluis.viewmodels.LoginViewModel
          return (T) new LoginViewModel(singletonC.userControllerProvider.get(), singletonC.analyticsLoggerProvider.get());

          case 5: // software.valneno.fietskluis.viewmodels.PaymentProcessingViewModel
          // A new TimerFactory is built for each PaymentProcessingViewModel.
          return (T) new PaymentProcessingViewModel(singletonC.invoiceControllerProvider.get(), new TimerFactory(), new FailureFactory());

          case 6: // software.valneno.fietskluis.viewmodels.SafeReservedViewModel
          // Uses both the safe and location controllers, so this view model shares their
          // ReservationStateHolder.
          return (T) new SafeReservedViewModel(singletonC.safeControllerProvider.get(), singletonC.locationControllerProvider.get(), new FailureFactory());

          // An id outside 0 to 6 means initialize and this switch are out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Lives across an activity's configuration changes. It is the parent of both activity and view
  // model components.
  private static final class ActivityRetainedCImpl extends FietskluisActivityRetainedComponent {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(DaggerFietskluisApplicationComponent singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    private void initialize() {
      // The lifecycle provider is wrapped in DoubleCheck and typed raw, so
      // getActivityRetainedLifecycle has to cast its value.
      this.lifecycleProvider = DoubleCheck.asProvider((Provider) ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component created here shares this retained component's lifecycle provider.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The raw provider's value is cast back to ActivityRetainedLifecycle.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
  }

  // The service component has no activity scope. Its constructor keeps only the application
  // component, and serviceParam is dropped.
  private static final class ServiceCImpl extends FietskluisServiceComponent {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerFietskluisApplicationComponent singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;
    }

    @Override
    public void inject(PushService service) {
      // PushService gets the push token manager from id 20, which itself reaches the device API
      // through DeviceRegistrationController.
      PushServiceMembersInjector.injectPushTokenManager(service, singletonC.pushTokenManagerProvider.get());
      PushServiceMembersInjector.injectUserPreferences(service, singletonC.userPreferencesProvider.get());
    }
  }

  // The application-level provider: one instance per field, told apart only by id.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerFietskluisApplicationComponent singletonC;

    private final int id;

    SwitchingProvider(DaggerFietskluisApplicationComponent singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every case builds a new object. Any sharing comes from the DoubleCheck wrapper on the
      // field that holds this provider.
      switch (id) {
        case 0: // app.api.ApiClient
        // Id 0 is the only API case built from a constructor. Ids 1 to 13 go through the client
        // this case returns.
        return (T) new ApiClient(singletonC.context());

        case 1: // app.api.ProviderApi
        // Each API case asks the shared ApiClient for a service of the given interface through
        // createService.
        return (T) singletonC.apiClientProvider.get().createService(ProviderApi.class);

        case 2: // app.api.InvoiceApi
        return (T) singletonC.apiClientProvider.get().createService(InvoiceApi.class);

        case 3: // app.api.ReportApi
        return (T) singletonC.apiClientProvider.get().createService(ReportApi.class);

        case 4: // app.api.SafeEventApi
        return (T) singletonC.apiClientProvider.get().createService(SafeEventApi.class);

        case 5: // app.api.MandateApi
        return (T) singletonC.apiClientProvider.get().createService(MandateApi.class);

        case 6: // app.api.AppInfoApi
        return (T) singletonC.apiClientProvider.get().createService(AppInfoApi.class);

        case 7: // app.api.LocationApi
        return (T) singletonC.apiClientProvider.get().createService(LocationApi.class);

        case 8: // app.api.ReservationApi
        return (T) singletonC.apiClientProvider.get().createService(ReservationApi.class);

        case 9: // app.api.SafeApi
        return (T) singletonC.apiClientProvider.get().createService(SafeApi.class);

        case 10: // app.api.ReportTypeApi
        return (T) singletonC.apiClientProvider.get().createService(ReportTypeApi.class);

        case 11: // app.api.DeviceApi
        return (T) singletonC.apiClientProvider.get().createService(DeviceApi.class);

        case 12: // app.api.DirectionsApi
        return (T) singletonC.apiClientProvider.get().createService(DirectionsApi.class);

        case 13: // app.api.UserService
        return (T) singletonC.apiClientProvider.get().createService(UserService.class);

        case 14: // app.notification.ReservationStateHolder
        // The state holders take no arguments, so constructing them has no side effects on other
        // providers.
        return (T) new ReservationStateHolder();

        case 15: // app.notification.SafeStateHolder
        return (T) new SafeStateHolder();

        case 16: // app.notification.UserPreferences
        // Built from the application context and a JsonHelper that only this instance owns.
        return (T) new UserPreferences(singletonC.context(), new JsonHelper());

        case 17: // com.google.firebase.analytics.FirebaseAnalytics
        // Returns the Firebase SDK's own instance for the application context, not a new object.
        return (T) FirebaseAnalytics.getInstance(singletonC.context());

        case 18: // app.notification.AnalyticsLogger
        return (T) new AnalyticsLogger(singletonC.firebaseAnalyticsProvider.get());

        case 19: // app.controller.DeviceRegistrationController
        return (T) new DeviceRegistrationController(singletonC.deviceApiProvider.get());

        case 20: // app.notification.PushTokenManager
        // Combines the device registration controller, the FirebaseMessaging singleton and the
        // shared preferences.
        return (T) new PushTokenManager(singletonC.deviceRegistrationControllerProvider.get(), FirebaseMessaging.getInstance(), singletonC.userPreferencesProvider.get());

        case 21: // app.controller.UserController
        // For example, the first read of id 21 runs case 20, which runs 19, then 11, then 0 with
        // the context. It then adds id 13, a new CrashReporter, a TestLabDetector for the context,
        // and id 16.
        return (T) new UserController(singletonC.pushTokenManagerProvider.get(), singletonC.userServiceProvider.get(), new CrashReporter(), new TestLabDetector(singletonC.context()), singletonC.userPreferencesProvider.get());

        case 22: // app.controller.LocationController
        // The location, invoice, reservation and safe cases below all pass the id 14 holder as
        // their second argument.
        return (T) new LocationController(singletonC.locationApiProvider.get(), singletonC.reservationStateHolderProvider.get());

        case 23: // app.controller.InvoiceController
        return (T) new InvoiceController(singletonC.invoiceApiProvider.get(), singletonC.reservationStateHolderProvider.get());

        case 24: // app.controller.ReservationController
        return (T) new ReservationController(singletonC.reservationApiProvider.get(), singletonC.reservationStateHolderProvider.get());

        case 25: // app.controller.SafeController
        return (T) new SafeController(singletonC.safeApiProvider.get(), singletonC.reservationStateHolderProvider.get());

        case 26: // app.controller.ReportTypeController
        return (T) new ReportTypeController(singletonC.reportTypeApiProvider.get());

        case 27: // app.controller.RouteController
        return (T) new RouteController(singletonC.directionsApiProvider.get());

        case 28: // app.notification.EmailValidator
        // EmailValidator gets its own new EmptyStringChecker.
        return (T) new EmailValidator(new EmptyStringChecker());

        case 29: // app.notification.DynamicLinkResolver
        return (T) new DynamicLinkResolver(FirebaseDynamicLinks.getInstance());

        case 30: // app.notification.DateFormatter
        return (T) new DateFormatter();

        case 31: // app.notification.LocationProximityChecker
        return (T) new LocationProximityChecker(new LocationFactory());

        case 32: // app.notification.LocationFinder
        // Takes the fused location client for the application context, a new request factory, and
        // the id 31 checker that SafeOpenActivity also receives.
        return (T) new LocationFinder(LocationServices.getFusedLocationProviderClient(singletonC.context()), new LocationRequestFactory(), singletonC.locationProximityCheckerProvider.get());

        case 33: // app.notification.LocationPermissionHelper
        return (T) new LocationPermissionHelper();

        case 34: // app.support.IntentFactory
        return (T) new IntentFactory();

        case 35: // app.notification.ConnectivityMonitor
        return (T) new ConnectivityMonitor(singletonC.context());

        case 36: // app.notification.StaticMapUrlBuilder
        return (T) new StaticMapUrlBuilder(singletonC.context());

        case 37: // app.notification.NotificationHelper
        // Uses the shared IntentFactory from id 34 together with its own ChannelFactory and
        // NotificationFactory.
        return (T) new NotificationHelper(singletonC.context(), new ChannelFactory(), singletonC.intentFactoryProvider.get(), new NotificationFactory());

        case 38: // app.notification.PushRouter
        // Reads eight other providers, none of which reads back to id 38. A case that reached its
        // own provider, directly or through others, would recurse on get.
        return (T) new PushRouter(singletonC.invoiceControllerProvider.get(), singletonC.locationControllerProvider.get(), singletonC.reservationControllerProvider.get(), singletonC.reportApiProvider.get(), singletonC.userPreferencesProvider.get(), singletonC.safeControllerProvider.get(), singletonC.reportTypeControllerProvider.get(), singletonC.intentFactoryProvider.get());

        // Thrown for an id that initialize never assigned. Keep the cases and the assigned ids in
        // step.
        default: throw new AssertionError(id);
      }
    }
  }
}
