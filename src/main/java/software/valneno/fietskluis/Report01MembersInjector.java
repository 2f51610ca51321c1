/*
 * Stores a ProviderApi into the providerService field of a Report01Activity.
 */
package software.valneno.fietskluis;

import app.api.ProviderApi;

public final class Report01MembersInjector {

    public static void injectProviderApi(Report01Activity instance, ProviderApi providerService) {
        instance.providerService = providerService;
    }
}
