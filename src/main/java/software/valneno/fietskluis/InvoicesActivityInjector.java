package software.valneno.fietskluis;

/**
 * Declares inject for InvoicesActivity, called once from InvoicesBaseActivity.injectOnce.
 */
public interface InvoicesActivityInjector {
  void inject(InvoicesActivity invoicesActivity);
}
