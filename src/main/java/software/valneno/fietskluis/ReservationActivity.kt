/*
 * Shows one reservation that arrives as an intent extra: its time span, amount, map, provider
 * logo, safe location and invoice status, with buttons to open the invoice or report an issue.
 * onCreate sets up the views, reads the reservation and then calls showData. showData fills the
 * simple fields at once and starts coroutines on Dispatchers.IO for the provider, the location and
 * safe, and the invoice. Each coroutine switches to Dispatchers.Main before it touches views. The
 * reservation field is the shared state: it is assigned only in onCreate, and updateInvoice later
 * stores the fetched invoice on it.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.api.ErrorHandler
import app.api.ProviderApi
import app.controller.InvoiceController
import app.controller.LocationController
import app.controller.SafeController
import app.notification.CircleTransformation
import app.notification.CurrencyFormatter
import app.notification.DateFormatter
import app.notification.StaticMapUrlBuilder
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Provider
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.views.SafeLocationTextView

class ReservationActivity : HiltReservationActivity() {
    @Inject
    lateinit var invoiceController: InvoiceController
    @Inject
    lateinit var locationController: LocationController
    @Inject
    lateinit var safeController: SafeController
    @Inject
    lateinit var providerService: ProviderApi
    @Inject
    lateinit var googleApiUtil: StaticMapUrlBuilder
    @Inject
    lateinit var dateUtils: DateFormatter
    /**
     * Stays null if the intent lacks the extra, in which case the first !! in showData throws.
     */
    private var reservation: Reservation? = null

    /**
     * The logo passes through CircleTransformation before Picasso loads it into providerLogo.
     */
    private fun showProviderLogo(providerFromServer: Provider) {
        val transformation = CircleTransformation()
        val imageView: ImageView = findViewById(R.id.providerLogo)
        Picasso.get()
            .load(providerFromServer.logo_url)
            .transform(transformation)
            .into(imageView)
    }

    /**
     * On success the invoice is stored on the reservation, so that showInvoice can forward it, and
     * the status views are then filled. Any exception hides the whole invoice section and reports
     * the error through ErrorHandler.
     */
    private fun updateInvoice() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val invoice = invoiceController.getInvoice(reservation!!.invoice_id)
                withContext(Dispatchers.Main) {
                    reservation!!.invoice = invoice
                    updateInvoiceStatus()
                    return@withContext
                }
            } catch (t: Exception) {
                withContext(Dispatchers.Main) {
                    hideInvoiceSection()
                    ErrorHandler(t).show(this@ReservationActivity, false)
                    return@withContext
                }
            }
        }
    }

    /**
     * Hides the same three views that updateInvoiceStatus makes visible, so both lists must be
     * changed together.
     */
    private fun hideInvoiceSection() {
        val invoiceStatusView = findViewById<TextView>(R.id.invoiceStatus)
        invoiceStatusView.visibility = View.GONE
        val invoiceStatusIconView = findViewById<ImageView>(R.id.invoiceIcon)
        invoiceStatusIconView.visibility = View.GONE
        val invoiceButton: Button = findViewById(R.id.showInvoiceButton)
        invoiceButton.visibility = View.GONE
    }

    private fun readProvider() {
        // Runs only when both the reservation and its location are non-null. provider_id is read
        // before the coroutine starts.
        reservation?.location?.apply {
            val providerId = provider_id
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val providerFromServer = providerService.getProvider(providerId)
                    withContext(Dispatchers.Main) {
                        showProviderLogo(providerFromServer)
                        return@withContext
                    }
                } catch (t: Exception) {
                    // Failures are silently ignored
                }
            }
        }
    }

    private fun showData() {
        readProvider()
        val duration = dateUtils.formatDurationBetween(reservation!!.start_at, reservation!!.stop_at)
        val timeFrameView = findViewById<TextView>(R.id.dateText)
        timeFrameView.text = duration

        val amountText = CurrencyFormatter().formatAmount(reservation!!.amount)
        val amountView = findViewById<TextView>(R.id.amountText)
        amountView.text = amountText

        // The location and then the safe are fetched one after the other in a single coroutine. If
        // either call throws, the safe location view is never bound.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val location = locationController.getLocation(reservation!!.location_id)
                val safe = safeController.getSafe(reservation!!.safe_id)
                withContext(Dispatchers.Main) {
                    val view = findViewById<SafeLocationTextView>(R.id.safeLocationView)
                    view.bind(reservation, safe, location)
                    return@withContext
                }
            } catch (t: Exception) {
                // Failures are silently ignored
            }
        }

        // Without a location neither the map nor the invoice section is updated
        val location = reservation?.location ?: return
        val url = googleApiUtil.buildStaticMapUrl(location, 1200, 1000, 18)
        val mapImage: ImageView = findViewById(R.id.mapImage)
        // Picasso loads the map image asynchronously, so this call returns before the image
        // appears.
        Picasso.get()
            .load(url)
            .into(mapImage)

        // With no invoice_id the section is hidden at once. Otherwise the views keep their layout
        // state until the fetch in updateInvoice succeeds or fails.
        if (reservation!!.invoice_id == null) {
            hideInvoiceSection()
        } else {
            updateInvoice()
        }
    }

    /**
     * Runs on the main thread only after updateInvoice has stored the invoice. isPaid decides both
     * outputs: a paid invoice gets invoice_paid with the formatted paid_at and the paid icon, and
     * any other invoice gets invoice_not_piad and the error icon.
     */
    private fun updateInvoiceStatus() {
        val invoiceStatusView = findViewById<TextView>(R.id.invoiceStatus)
        invoiceStatusView.visibility = View.VISIBLE
        val invoiceStatusIconView = findViewById<ImageView>(R.id.invoiceIcon)
        invoiceStatusIconView.visibility = View.VISIBLE
        val invoiceButton: Button = findViewById(R.id.showInvoiceButton)
        invoiceButton.visibility = View.VISIBLE

        val invoice = reservation!!.invoice
        var message = getString(R.string.invoice_not_piad)
        if (invoice.isPaid()) {
            val paidAt = dateUtils.formatDate(invoice.paid_at)
            message = getString(R.string.invoice_paid, paidAt)
        }
        invoiceStatusView.text = message

        var statusIcon: Drawable = resources.getDrawable(R.drawable.ic_invoice_error_small)
        if (invoice.isPaid()) {
            statusIcon = resources.getDrawable(R.drawable.ic_invoice_payed_small)
        }
        invoiceStatusIconView.setImageDrawable(statusIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must come before every findViewById call. The reservation must be read
        // before showData, which depends on it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)
        val invoiceButton: Button = findViewById(R.id.showInvoiceButton)
        invoiceButton.setOnClickListener { view -> showInvoice(view) }
        val reportIssueButton: Button = findViewById(R.id.reportIssueButton)
        reportIssueButton.setOnClickListener { view -> reportIssue(view) }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The !! relies on the toolbar having just been set as the support action bar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        reservation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation")
        // The title becomes null when the reservation or its location is missing.
        title = reservation?.location?.name

        showData()
    }

    /**
     * Hands the reservation on under the same extra key that onCreate reads.
     */
    fun reportIssue(view: View) {
        val reportIntent = Intent(this, Report01Activity::class.java)
        reportIntent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
        startActivity(reportIntent)
    }

    /**
     * Forwards reservation.invoice, which is filled only by updateInvoice. The button is hidden
     * when invoice_id is null or the fetch fails.
     */
    fun showInvoice(view: View) {
        val invoiceIntent = Intent(this, InvoiceActivity::class.java)
        invoiceIntent.putExtra("nl.valneno.software.fietskluis.intent_data_invoice", reservation!!.invoice)
        invoiceIntent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
        startActivity(invoiceIntent)
    }
}
