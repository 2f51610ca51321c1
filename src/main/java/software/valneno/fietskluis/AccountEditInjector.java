/*
 * Declares one method that takes an AccountEditActivity as its injection target.
 */
package software.valneno.fietskluis;

public interface AccountEditInjector {
    void injectAccountEdit(AccountEditActivity target);
}
