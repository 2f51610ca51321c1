/*
 * Shows one invoice passed in through an intent extra: its status image, description and amount,
 * plus a list of the reservations billed on it, with buttons to share the invoice link or pay it.
 * onCreate reads the invoice, wires the RecyclerView to an empty adapter, then starts building the
 * list and fills the header views. onNewIntent and onRestart fetch the invoice again on an IO
 * coroutine and redraw the header on the main thread. Paying asks InvoiceApi for a transaction,
 * records the ids, then opens the returned URL in a browser. Every path reads the shared invoice
 * field with !!, so it must be set before any of them run.
 */
package software.valneno.fietskluis

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ErrorHandler
import app.api.InvoiceApi
import app.controller.InvoiceController
import app.controller.LocationController
import app.controller.ReservationController
import app.notification.AnalyticsLogger
import app.notification.CurrencyFormatter
import app.notification.DateFormatter
import app.notification.ItemClickListener
import app.notification.SharedStringHolder
import app.ui.ReservationAdapter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.ReservationRowModel

class InvoiceActivity : InvoiceBaseActivity(), ItemClickListener<Any?> {

    /**
     * The current invoice. refreshInvoice replaces it as a whole; setupActivity, sharing, payment
     * and Up navigation read it.
     */
    private var invoice: Invoice? = null
    private var adapter: ReservationAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    @Inject lateinit var locationController: LocationController
    @Inject lateinit var paymentService: InvoiceApi
    @Inject lateinit var invoiceController: InvoiceController
    @Inject lateinit var reservationController: ReservationController
    @Inject lateinit var dateUtils: DateFormatter
    @Inject lateinit var eventTracking: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar?)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // This must run before buildList and setupActivity, which both dereference invoice with
        // !!. A missing extra makes them throw.
        invoice = intent.getParcelableExtra<Invoice>("nl.valneno.software.fietskluis.intent_data_invoice")

        val recyclerView = findViewById<View>(R.id.invoice_list) as RecyclerView
        recyclerView.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // The adapter starts empty. buildList fills it later through setReservations.
        adapter = ReservationAdapter(ArrayList(), this)
        recyclerView.adapter = adapter

        // buildList only launches a coroutine for the location lookups, so setupActivity fills the
        // header right away and the rows appear later.
        buildList()
        setupActivity()
    }

    /**
     * The reload uses the id of the invoice already held. This method does not read the extras of
     * the incoming intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        refreshInvoice()
    }

    override fun onRestart() {
        super.onRestart()
        refreshInvoice()
    }

    /**
     * Up navigation goes to ReservationActivity, with all original extras copied, when a
     * reservation extra is present, and to InvoicesActivity otherwise. In both cases the current,
     * possibly refreshed, invoice is then put under the invoice key, replacing any copied value.
     */
    override fun getParentActivityIntent(): Intent {
        val parentActivity: Intent
        if (intent.getParcelableExtra<Parcelable>("nl.valneno.software.fietskluis.intent_data_reservation") != null) {
            parentActivity = Intent(this, ReservationActivity::class.java)
            parentActivity.putExtras(intent.extras!!)
        } else {
            parentActivity = Intent(this, InvoicesActivity::class.java)
        }

        parentActivity.putExtra("nl.valneno.software.fietskluis.intent_data_invoice", invoice)
        return parentActivity
    }

    /**
     * A null URL shows a snackbar instead, and nothing is stored.
     */
    private fun openPaymentUrl(paymentUrl: String?) {
        if (paymentUrl != null) {
            // The id is written to private preferences before the browser opens. apply() saves it
            // asynchronously.
            val paymentSharedPreferences = getSharedPreferences("nl.valneno.software.fietskluis.sharedprefs.invoice", MODE_PRIVATE)

            // Remember the invoice being paid
            paymentSharedPreferences.edit().putString("nl.valneno.software.fietskluis.keys.invoice_id", invoice!!.id).apply()

            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(paymentUrl)
            startActivity(browserIntent)
        } else {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.invoice_no_payment_url), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * On success, invoice is reassigned on the IO thread and setupActivity runs on Main. On any
     * exception the error is shown with the flag set to false, and invoice keeps its previous
     * value.
     */
    private fun refreshInvoice() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val updatedInvoice = invoiceController.getInvoice(invoice!!.id)
                invoice = updatedInvoice

                withContext(Dispatchers.Main) {
                    setupActivity()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    val errorHandler = ErrorHandler(e)
                    errorHandler.showError(this@InvoiceActivity, false)
                }
            }
        }
    }

    /**
     * Only request code 1347 with RESULT_OK is passed on as this activity's own RESULT_OK. Every
     * other result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1347 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This can run more than once: onCreate calls it, and so does each successful refresh. Each
     * call rewrites every header view and reattaches both click listeners, replacing the earlier
     * ones.
     */
    private fun setupActivity() {
        title = getString(R.string.invoice_at, dateUtils.formatDate(invoice!!.invoice_at))
        val statusImage = invoice!!.getStatusImage(this)

        (findViewById<View>(R.id.invoice_image) as ImageView).setImageDrawable(statusImage)

        val description = invoice!!.getStatusDescription(this, dateUtils)
        (findViewById<View>(R.id.invoice_description) as TextView).text = description

        (findViewById<View>(R.id.invoice_amount) as TextView).text = CurrencyFormatter().formatAmount(invoice!!.amount)

        val payButton = findViewById<View>(R.id.pay_button) as Button
        // The pay button is shown only for manual invoices. INVISIBLE, unlike GONE, keeps the
        // button's layout space.
        payButton.visibility = if (invoice!!.isManual)
            View.VISIBLE
        else
            View.INVISIBLE

        (findViewById<View>(R.id.share_button) as Button).setOnClickListener(::shareInvoice)
        (findViewById<View>(R.id.pay_button) as Button).setOnClickListener(::payInvoice)
    }

    fun payInvoice(view: View) {
        startPayment(invoice)
    }

    fun shareInvoice(view: View) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val title = getString(R.string.invoice_at, dateUtils.formatDate(invoice!!.invoice_at))
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, invoice!!.invoice_url)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_invoice)))
    }

    /**
     * The title is set to the invoice amount, not a count. For example, zero rows shows the empty
     * container and hides the list with GONE; one or more rows does the reverse.
     */
    private fun setReservationsCount(noReservations: Boolean) {
        val invoiceListTitle = findViewById<View>(R.id.invoice_items_title) as TextView
        invoiceListTitle.text = CurrencyFormatter().formatAmount(invoice!!.amount)
        val emptyContainer = findViewById<View>(R.id.invoice_empty_container) as LinearLayout
        emptyContainer.visibility = if (noReservations)
            View.VISIBLE
        else
            View.GONE

        val listView = findViewById<View>(R.id.invoice_list) as RecyclerView
        listView.visibility = if (noReservations)
            View.GONE
        else
            View.VISIBLE
    }

    private fun buildList() {

        // The reservations are read on the calling thread before the launch, so only the location
        // lookups run on IO. There is one lookup per reservation, and a single failure drops the
        // whole list and shows the error.
        val reservations = reservationController.getReservationsByInvoiceId(invoice!!.id)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val reservationModels = ArrayList<ReservationRowModel>()
                for (reservation in reservations) {
                    val location = locationController.getLocation(reservation.location_id)
                    reservationModels.add(ReservationRowModel(reservation, location))
                }
                withContext(Dispatchers.Main) {
                    setReservations(ArrayList(reservationModels))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    val errorHandler = ErrorHandler(e)
                    errorHandler.showError(this@InvoiceActivity, false)
                }
            }
        }

    }

    /**
     * The adapter is expected to deliver ReservationRowModel items; the cast throws for any other
     * type.
     */
    override fun onItemClick(item: Any?) {
        onReservationSelected(item as ReservationRowModel)
    }

    /**
     * This hook does nothing here, so tapping a row has no effect in this class.
     */
    open fun onReservationSelected(item: ReservationRowModel) {

    }

    private fun setReservations(reservations: ArrayList<ReservationRowModel>) {
        // The items are replaced before the empty-state views are toggled, and the adapter is
        // notified last so it redraws with the new list.
        adapter?.setItems(reservations)
        setReservationsCount(reservations.size == 0)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The progress dialog is shown on the calling thread. The finally block dismisses it on the IO
     * thread after either branch, including its Main-thread work, has finished.
     */
    private fun startPayment(invoice: Invoice?) {
        BikeProgressDialog.showFor(this)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                try {
                    val createPaymentTransaction = paymentService.createInvoicePayment(invoice!!.id)
                    eventTracking.logPaymentStart()
                    // The transaction's invoice_id is published before the URL opens. If the
                    // request throws, the value and logging are skipped, and the error is shown
                    // with the flag set to true.
                    SharedStringHolder.sharedValue = createPaymentTransaction.invoice_id
                    withContext(Dispatchers.Main) {
                        openPaymentUrl(createPaymentTransaction.payment_url)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        val errorHandler = ErrorHandler(e)
                        errorHandler.showError(this@InvoiceActivity, true)
                    }
                }
            } finally {
                BikeProgressDialog.dismissActive()
            }
        }
    }
}
