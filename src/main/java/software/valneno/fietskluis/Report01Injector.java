/*
 * Declares one method that takes a Report01Activity for injection.
 */
package software.valneno.fietskluis;

public interface Report01Injector {
    void inject(Report01Activity activity);
}
