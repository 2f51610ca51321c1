/*
 * Declares one method that takes a Report03Activity for injection.
 */
package software.valneno.fietskluis;

public interface Report03Injector {
    void inject(Report03Activity activity);
}
