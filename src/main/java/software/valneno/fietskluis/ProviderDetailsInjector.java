/*
 * Declares one method that takes a ProviderDetailsActivity for injection.
 */
package software.valneno.fietskluis;

public interface ProviderDetailsInjector {

    void inject(ProviderDetailsActivity activity);
}
