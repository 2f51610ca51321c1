/*
 * Declares one method that takes a LocationsActivity for injection.
 */
package software.valneno.fietskluis;

public interface LocationsInjector {

    void inject(LocationsActivity activity);
}
