/*
 * Static setters that write seven dependencies directly into the fields of a SafesFragment: a map
 * URL builder, the route, location and user controllers, a location finder, the provider API and
 * user preferences. Each assigns one field with no null check and touches no other field, so
 * callers may invoke them in any order.
 */
package fragments;

import app.api.ProviderApi;
import app.controller.LocationController;
import app.controller.RouteController;
import app.controller.UserController;
import app.notification.LocationFinder;
import app.notification.StaticMapUrlBuilder;
import app.notification.UserPreferences;

public final class SafesFragmentFieldInjector {
  /**
   * Method names follow the field names, not the types: googleApiUtil holds a StaticMapUrlBuilder,
   * googleDirectionsController a RouteController.
   */
  public static void injectGoogleApiUtil(SafesFragment instance, StaticMapUrlBuilder googleApiUtil) {
    instance.googleApiUtil = googleApiUtil;
  }

  public static void injectGoogleDirectionsController(SafesFragment instance, RouteController googleDirectionsController) {
    instance.googleDirectionsController = googleDirectionsController;
  }

  public static void injectLocationController(SafesFragment instance, LocationController locationController) {
    instance.locationController = locationController;
  }

  /**
   * locationFinder and locationController are distinct fields of different types, each set by its
   * own method.
   */
  public static void injectLocationFinder(SafesFragment instance, LocationFinder locationFinder) {
    instance.locationFinder = locationFinder;
  }

  public static void injectProviderService(SafesFragment instance, ProviderApi providerService) {
    instance.providerService = providerService;
  }

  public static void injectUserController(SafesFragment instance, UserController userController) {
    instance.userController = userController;
  }

  /**
   * The preferences object goes into the field named userSharedPreferences.
   */
  public static void injectUserSharedPreferences(SafesFragment instance, UserPreferences userSharedPreferences) {
    instance.userSharedPreferences = userSharedPreferences;
  }
}
