/*
 * Declares one method that takes a PaymentProcessingActivity as its injection target.
 */
package software.valneno.fietskluis;

public interface PaymentProcessingInjector {
    void injectPaymentProcessing(PaymentProcessingActivity target);
}
