/*
 * Shows the user's open invoices in a list, loaded from InvoiceController on a background
 * coroutine and handed to the adapter on the main thread. A load runs on create, on restart, on
 * pull-to-refresh, and after an invoice screen returns OK. Tapping a row opens InvoiceActivity for
 * a result. An OK result shows a payment-finished message, marks this activity's own result as OK
 * and reloads. invoiceController is lateinit and must be set before the first load; otherwise the
 * load's own catch block reports the failure.
 */
package software.valneno.fietskluis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ErrorHandler
import app.controller.InvoiceController
import app.notification.ItemClickListener
import app.ui.InvoicesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Invoice

class InvoicesActivity : InvoicesBaseActivity(), ItemClickListener<Any> {
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created once in onCreate with an empty list; each load replaces its contents. Readable from
     * outside but only set here.
     */
    var adapter: InvoicesAdapter? = null
        private set
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    lateinit var invoiceController: InvoiceController

    /**
     * Shows the progress dialog, then fetches off the main thread on Dispatchers.Default. Results
     * and errors go back to the main thread, because the adapter and the error dialog touch views.
     */
    private fun getInvoices() {
        BikeProgressDialog.showFor(this)
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val invoices = invoiceController.getInvoices()
                withContext(Dispatchers.Main) {
                    adapter?.setInvoices(invoices)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).show(this@InvoicesActivity, true)
                }
            } finally {
                // Runs after success, after an error and when the screen is destroyed, so both the
                // pull-to-refresh spinner and the progress dialog shown at the start are always
                // cleared.
                withContext(NonCancellable + Dispatchers.Main) {
                    swipeRefreshLayout?.isRefreshing = false
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    private fun onRefreshInvoices() {
        getInvoices()
    }

    override fun onItemClick(item: Any) {
        // The adapter must hand over Invoice items; any other type throws ClassCastException at
        // this cast.
        openInvoice(item as Invoice)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1347 is the request code openInvoice uses, so only an OK return from an invoice screen
        // is handled here; every other result goes to the superclass.
        if (requestCode == 1347 && resultCode == Activity.RESULT_OK) {
            ErrorHandler.showMessage(this, getString(R.string.payment_finished))
            // Tells whatever started this screen that a payment was completed.
            setResult(Activity.RESULT_OK)
            getInvoices()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoices)
        title = getString(R.string.open_invoices)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        // A pull gesture runs the same load; the finally block in getInvoices turns the spinner
        // off again.
        swipeRefreshLayout!!.setOnRefreshListener { onRefreshInvoices() }
        layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        // This activity is passed as the click listener, so row taps arrive in onItemClick.
        adapter = InvoicesAdapter(arrayListOf<Invoice>(), this)
        recyclerView.setAdapter(adapter)
        getInvoices()
    }

    override fun onRestart() {
        super.onRestart()
        getInvoices()
    }

    fun openInvoice(invoice: Invoice) {
        val intent = Intent(this, InvoiceActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_invoice", invoice)
        // The request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(intent, 1347)
    }
}
