/*
 * Declares the call that injects dependencies into a ConfirmingEmailActivity instance.
 */
package software.valneno.fietskluis;

public interface ConfirmingEmailActivityInjector {
  void inject(ConfirmingEmailActivity confirmingEmailActivity);
}
