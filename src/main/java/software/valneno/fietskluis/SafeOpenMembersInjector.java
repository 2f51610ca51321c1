/*
 * Holds seven static setters, each writing one dependency into a field of a SafeOpenActivity.
 * There is no required order between them, and each call replaces whatever the field held before,
 * null included. Several field names differ from the names of the types they hold, so a maintainer
 * searching the activity should look for the field names used in these assignments.
 */
package software.valneno.fietskluis;

import app.api.SafeEventApi;
import app.controller.ReservationController;
import app.controller.SafeController;
import app.notification.AnalyticsLogger;
import app.notification.ConnectivityMonitor;
import app.notification.LocationFinder;
import app.notification.LocationProximityChecker;

public final class SafeOpenMembersInjector {

    public static void injectConnectivityMonitor(SafeOpenActivity instance, ConnectivityMonitor connectivityMonitor) {
        // The ConnectivityMonitor is stored in the field connectionHandler.
        instance.connectionHandler = connectivityMonitor;
    }

    public static void injectAnalyticsLogger(SafeOpenActivity instance, AnalyticsLogger analyticsLogger) {
        // The AnalyticsLogger goes into eventTracking, the same field name ActionRequiredActivity
        // uses.
        instance.eventTracking = analyticsLogger;
    }

    public static void injectLocationFinder(SafeOpenActivity instance, LocationFinder locationFinder) {
        instance.locationFinder = locationFinder;
    }

    public static void injectLocationProximityChecker(SafeOpenActivity instance, LocationProximityChecker proximityChecker) {
        // The checker is stored in locationProximityChecker, while the parameter is called
        // proximityChecker.
        instance.locationProximityChecker = proximityChecker;
    }

    public static void injectReservationController(SafeOpenActivity instance, ReservationController reservationController) {
        instance.reservationController = reservationController;
    }

    public static void injectSafeController(SafeOpenActivity instance, SafeController safeController) {
        instance.safeController = safeController;
    }

    public static void injectSafeEventApi(SafeOpenActivity instance, SafeEventApi safeEventApi) {
        // The SafeEventApi is held in the field safeEventService.
        instance.safeEventService = safeEventApi;
    }
}
