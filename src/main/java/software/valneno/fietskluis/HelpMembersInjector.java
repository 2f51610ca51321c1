/*
 * Static setters for a HelpActivity; the ProviderApi is stored in the field providerService, and
 * the LocationController goes into locationController.
 */
package software.valneno.fietskluis;

import app.api.ProviderApi;
import app.controller.LocationController;

public final class HelpMembersInjector {

    public static void injectLocationController(HelpActivity instance, LocationController locationController) {
        instance.locationController = locationController;
    }

    public static void injectProviderApi(HelpActivity instance, ProviderApi providerService) {
        instance.providerService = providerService;
    }
}
