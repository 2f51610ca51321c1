/*
 * Static setters that write a LocationController and a SafeController straight into a
 * SafeOpenActivityFragment's fields, one field per method, with no checks.
 */
package software.valneno.fietskluis;

import app.controller.LocationController;

import app.controller.SafeController;

/**
 * Injects fields of {@link SafeOpenActivityFragment}.
 */
public final class SafeOpenActivityFragmentMembersInjector {

    public static void injectLocationController(SafeOpenActivityFragment aTarget, LocationController aValue) {
        aTarget.locationController = aValue;
    }

    public static void injectSafeController(SafeOpenActivityFragment aTarget, SafeController aValue) {
        aTarget.safeController = aValue;
    }
}
