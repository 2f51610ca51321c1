/*
 * Assigns the given InvoiceController to an InvoicesActivity's field, without checking for null.
 */
package software.valneno.fietskluis;

import app.controller.InvoiceController;

public final class InvoicesActivityFieldInjector {
  public static void injectInvoiceController(InvoicesActivity instance, InvoiceController invoiceController) {
    instance.invoiceController = invoiceController;
  }
}
