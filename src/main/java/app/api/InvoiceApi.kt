/*
 * Reads one or all invoices and starts payments; invoice and provider payments both POST with only
 * an id in the path, no body, and return a Payment.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.Payment

interface InvoiceApi {

    @GET("invoices/{id}")
    suspend fun getInvoice(@Path("id") id: String): Invoice

    @GET("invoices")
    suspend fun getInvoices(): ArrayList<Invoice>

    @POST("invoices/{id}/payments")
    suspend fun createInvoicePayment(@Path("id") id: String): Payment

    @POST("providers/{id}/payments")
    suspend fun createProviderPayment(@Path("id") id: String): Payment

}
