/*
 * Fetches one invoice or all invoices from the invoice API and pushes each into the shared
 * ReservationStateHolder before returning them unchanged.
 */
package app.controller

import app.api.InvoiceApi
import app.notification.ReservationStateHolder
import software.valneno.fietskluis.models.Invoice

open class InvoiceController(private val service: InvoiceApi, private val status: ReservationStateHolder) {
    /**
     * Locks on the controller, so state-holder updates from concurrent coroutines run one at a
     * time.
     */
    @Synchronized
    private fun saveInvoice(invoice: Invoice) {
        status.updateInvoice(invoice)
    }

    // Get a single invoice
    open suspend fun getInvoice(id: String): Invoice {
        val invoice = service.getInvoice(id)
        saveInvoice(invoice)
        return invoice
    }

    // Get all the invoices
    open suspend fun getInvoices(): ArrayList<Invoice> {
        val invoices = service.getInvoices()
        for (invoice in invoices) {
            saveInvoice(invoice)
        }
        return invoices
    }

}
