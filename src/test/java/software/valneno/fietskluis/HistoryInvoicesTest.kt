/*
 * Tests the history tab, the reservation detail, the invoice list and the payment-processing
 * screen against the backend. The helpers create their data through the API: endedRental reserves,
 * posts an open event and cancels, and manualInvoice fails a verification payment so that its
 * invoice is left to pay. Each list is laid out with layoutRows before its first row is clicked,
 * and each started Intent is read from the activity's shadow and used to build the next activity.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.InvoiceApi
import app.api.ReservationApi
import app.api.SafeEventApi
import app.notification.SharedStringHolder
import fragments.MainHistoryFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.waitUntil
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.Reservation

@RunWith(RobolectricTestRunner::class)
class HistoryInvoicesTest : AppTest() {

    /** A rental of the signed-in user at Utrecht Centraal, opened and ended at the backend. */
    private fun endedRental(): Reservation = runBlocking {
        val reservations = api<ReservationApi>()
        val reservation = reserve()
        // The open event is posted before cancelling. The test then expects the reservation's
        // state to be ended.
        api<SafeEventApi>().postReservationEvent(reservation.id, "open")
        reservations.cancelReservation(reservation.id)
        // The reservation is read again after cancelling so the returned object has its final
        // state and invoice id.
        reservations.getReservation(reservation.id)
    }

    /** A verification payment the user failed at the payment page: its invoice is manual. */
    private fun manualInvoice(): Invoice = runBlocking {
        val payment = api<InvoiceApi>().createProviderPayment("1")
        // The payment id is the text after /pay/ in the payment URL, and false makes the payment
        // fail.
        backend.pay(payment.payment_url.substringAfterLast("/pay/"), false)
        api<InvoiceApi>().getInvoice(payment.invoice_id)
    }

    @Test
    fun historyTabListsTheClosedRentalAndItsDetailShowsTheInvoice() {
        TestSupport.signUp()
        val rental = endedRental()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // The history fragment and its list appear later, so the list is looked up inside the
        // wait. The wait ends when the adapter holds exactly one row.
        waitUntil {
            list = main.supportFragmentManager.fragments.filterIsInstance<MainHistoryFragment>().firstOrNull()
                ?.view?.findViewById(R.id.reservationsList)
            list?.adapter?.itemCount == 1
        }
        // The rows are laid out so that getChildAt(0) returns a view that can be clicked.
        list!!.layoutRows()
        list!!.getChildAt(0).performClick()
        // Other activities may have been started before the click, so started Intents are drained
        // until the one for ReservationActivity. first throws if the sequence reaches null without
        // finding it.
        val open = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ReservationActivity::class.java.name }

        val detail = Robolectric.buildActivity(ReservationActivity::class.java, open).setup().get()
        val status = detail.findViewById<TextView>(R.id.invoiceStatus)
        // The invoice status is filled in after a request, so the test waits for its paid prefix.
        // The amount is then checked only by its ending, which uses a decimal comma.
        waitUntil { status.text.startsWith("Betaald op ") }
        assertEquals("ended", rental.state)
        assertTrue(detail.findViewById<TextView>(R.id.amountText).text.endsWith("0,50"))
        detail.findViewById<View>(R.id.showInvoiceButton).performClick()
        val invoice = shadowOf(detail).nextStartedActivity
        assertEquals(InvoiceActivity::class.java.name, invoice.component!!.className)
        assertEquals(rental.invoice_id, invoice.getParcelableExtra<Invoice>("nl.valneno.software.fietskluis.intent_data_invoice")!!.id)
        detail.findViewById<View>(R.id.reportIssueButton).performClick()
        val report = shadowOf(detail).nextStartedActivity
        assertEquals(Report01Activity::class.java.name, report.component!!.className)
        assertEquals(rental.id, report.getParcelableExtra<Reservation>("nl.valneno.software.fietskluis.intent_data_reservation")!!.id)
    }

    @Test
    fun invoicesListOpensTheInvoiceWhichSharesAndPaysThroughThePaymentPage() {
        TestSupport.signUp(paid = false)
        val manual = manualInvoice()
        val invoices = Robolectric.buildActivity(InvoicesActivity::class.java).setup().get()
        val list = invoices.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter?.itemCount == 1 }
        list.layoutRows()
        list.getChildAt(0).performClick()
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, shadowOf(invoices).nextStartedActivity).setup().get()

        invoice.findViewById<View>(R.id.share_button).performClick()
        // Sharing goes through a chooser, so the ACTION_SEND Intent is the chooser's EXTRA_INTENT
        // extra.
        val share = shadowOf(invoice).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(manual.invoice_url, share.getStringExtra(Intent.EXTRA_TEXT))

        val pay = invoice.findViewById<View>(R.id.pay_button)
        assertEquals(View.VISIBLE, pay.visibility)
        pay.performClick()
        val page = invoice.awaitStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Paying stores the invoice id in SharedStringHolder. The last test sets this same value
        // before it starts PaymentProcessingActivity.
        assertEquals(manual.id, SharedStringHolder.sharedValue)
        backend.pay(page.data!!.lastPathSegment!!, true)
        assertTrue(runBlocking { api<InvoiceApi>().getInvoice(manual.id) }.isPaid)
    }

    @Test
    fun paymentProcessingFinishesWhenPaidAndReportsAFailedPayment() {
        TestSupport.signUp(paid = false)
        // Runs twice for one user, once with a successful payment and once with a failed one. Each
        // round creates its own payment and a fresh processing activity.
        for (success in listOf(true, false)) {
            val payment = runBlocking { api<InvoiceApi>().createProviderPayment("1") }
            SharedStringHolder.sharedValue = payment.invoice_id
            // The activity is started before the backend learns the outcome, so the screen has to
            // pick up a result that arrives after it is shown.
            val processing = Robolectric.buildActivity(PaymentProcessingActivity::class.java).setup().get()
            backend.pay(payment.payment_url.substringAfterLast("/pay/"), success)
            waitUntil { processing.isFinishing }
            val failed = shadowOf(processing).nextStartedActivity?.component?.className
            // A successful payment finishes without starting another screen. A failed one starts
            // PaymentFailedActivity.
            assertEquals(if (success) null else PaymentFailedActivity::class.java.name, failed)
        }
    }
}
