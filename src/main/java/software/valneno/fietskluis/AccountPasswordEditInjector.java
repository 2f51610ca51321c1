/*
 * Declares one method that takes an AccountPasswordEditActivity for injection.
 */
package software.valneno.fietskluis;

public interface AccountPasswordEditInjector {

    void inject(AccountPasswordEditActivity activity);
}
