/*
 * Declares one method that takes a Report02Activity for injection.
 */
package software.valneno.fietskluis;

public interface Report02Injector {

    void inject(Report02Activity activity);
}
