/*
 * Wraps Firebase Analytics behind one method per app event. Each public method passes a fixed
 * event name, and the login and sign-up methods pick a success or failure name from their flag.
 * Every send is gated by isEnabled(), which is checked again on each call, and no parameter bundle
 * is attached.
 */
package app.notification

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(
    private val analytics: FirebaseAnalytics
) {
    // Events are only logged outside the production environment.
    private fun isEnabled(): Boolean = "production" != "production"

    private fun logEvent(event: String) {
        if (isEnabled()) {
            analytics.logEvent(event, null)
        }
    }

    fun logSafeOpen() = logEvent("safe-open")

    fun logReportCreate() = logEvent("report-create")

    fun logReportSolved() = logEvent("report-solved")

    fun logRentStop() = logEvent("rent-stop")

    fun logReservationStart() = logEvent("reservation-start")

    fun logReservationCancel() = logEvent("reservation-cancel")

    fun logPaymentStart() = logEvent("payment-start")

    fun logPaymentFirstStart() = logEvent("payment-first-start")

    /**
     * Checks the gate inline rather than going through logEvent, as logSignUpResult does, so
     * changes to logEvent do not reach these two methods.
     */
    fun logLoginResult(isSuccessful: Boolean) {
        if (isEnabled()) {
            val event =
                if (isSuccessful) "did_login_successfully"
                else "did_login_failed"
            analytics.logEvent(event, null)
        }
    }

    fun logSignUpResult(isSuccessful: Boolean) {
        if (isEnabled()) {
            val resultEvent =
                if (isSuccessful) "did_sign_up_successfully"
                else "did_sign_up_failed"
            analytics.logEvent(resultEvent, null)
        }
    }
}
