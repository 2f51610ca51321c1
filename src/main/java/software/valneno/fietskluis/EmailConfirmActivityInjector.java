/*
 * Declares one method that fills an EmailConfirmActivity's injected dependencies.
 */
package software.valneno.fietskluis;

public interface EmailConfirmActivityInjector {
  void inject(EmailConfirmActivity emailConfirmActivity);
}
