/*
 * Declares one method that takes a PushService instance for injection.
 */
package software.valneno.fietskluis;

public interface PushServiceInjector {

    void inject(PushService service);
}
