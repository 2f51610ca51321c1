/*
 * Component contract that HiltSafeOpenActivity casts to before passing itself in.
 */
package software.valneno.fietskluis;

public interface SafeOpenInjector {

    void inject(SafeOpenActivity activity);
}
