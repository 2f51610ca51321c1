/*
 * Component contract that HiltActionRequiredActivity casts to before passing itself in.
 */
package software.valneno.fietskluis;

public interface ActionRequiredInjector {

    void inject(ActionRequiredActivity activity);
}
