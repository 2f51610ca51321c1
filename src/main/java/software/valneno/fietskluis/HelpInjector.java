/*
 * Declares one method that takes a HelpActivity for injection.
 */
package software.valneno.fietskluis;

public interface HelpInjector {

    void inject(HelpActivity activity);
}
