/*
 * Payment model for an invoice, of which only the invoice id and the payment URL are exposed
 * through getters.
 */
package software.valneno.fietskluis.models;

public class Payment {
    private String id;
    private String invoice_id;
    private Float amount;
    private String payment_url;
    private String inserted_at;
    private String updated_at;

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getPayment_url() {
        return payment_url;
    }
}
