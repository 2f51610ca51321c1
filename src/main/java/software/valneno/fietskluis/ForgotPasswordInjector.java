/*
 * Declares one method that takes a ForgotPasswordActivity for injection.
 */
package software.valneno.fietskluis;

public interface ForgotPasswordInjector {

    void inject(ForgotPasswordActivity activity);
}
