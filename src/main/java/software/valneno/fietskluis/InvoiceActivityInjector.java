/*
 * Declares the injection entry for InvoiceActivity; InvoiceBaseActivity.injectOnce calls it.
 */
package software.valneno.fietskluis;

public interface InvoiceActivityInjector {
  void inject(InvoiceActivity invoiceActivity);
}
