/*
 * Holds five static setters, one per LocationsActivity dependency, and each one writes a single
 * field by plain assignment. The calls are independent of one another, and a repeated call
 * replaces the earlier value. Several fields carry names that differ from their types, so follow
 * the assignments rather than the method names.
 */
package software.valneno.fietskluis;

import app.controller.UserController;
import app.notification.LocationFinder;
import app.notification.LocationPermissionHelper;
import app.notification.UserPreferences;
import app.support.IntentFactory;

public final class LocationsMembersInjector {

    public static void injectIntentFactory(LocationsActivity instance, IntentFactory intentElementFactory) {
        // The IntentFactory is stored in the field intentFactory, while the parameter is named
        // intentElementFactory.
        instance.intentFactory = intentElementFactory;
    }

    public static void injectLocationFinder(LocationsActivity instance, LocationFinder locationFinder) {
        instance.locationFinder = locationFinder;
    }

    public static void injectLocationPermissionHelper(LocationsActivity instance, LocationPermissionHelper locationPermissionHelper) {
        // The LocationPermissionHelper lands in the field locationPermissionUtil.
        instance.locationPermissionUtil = locationPermissionHelper;
    }

    public static void injectUserController(LocationsActivity instance, UserController userController) {
        instance.userController = userController;
    }

    public static void injectUserPreferences(LocationsActivity instance, UserPreferences userSharedPreferences) {
        instance.userSharedPreferences = userSharedPreferences;
    }
}
