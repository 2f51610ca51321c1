/*
 * Checks views built outside an activity, each inflated from a context with the app theme. The
 * report-type list keeps only one row selected. The provider-prices binding shows prices only once
 * a provider is set. An invoice row swaps its status icon for each status and formats its amount
 * and date.
 */
package software.valneno.fietskluis

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ProviderApi
import app.databinding.ProviderPricesBinding
import app.notification.CurrencyFormatter
import app.ui.ReportTypeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import software.valneno.fietskluis.TestSupport.backend
import software.valneno.fietskluis.TestSupport.context
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.models.ReportType
import software.valneno.fietskluis.views.InvoiceRow

@RunWith(RobolectricTestRunner::class)
class ViewRulesTest : AppTest() {

    /**
     * Lazy, so the application context is read on first use inside a test. The theme lets layouts
     * resolve AppTheme attributes.
     */
    private val themed by lazy { ContextThemeWrapper(context, R.style.AppTheme) }

    @Test
    fun reportTypeListKeepsASingleSelection() {
        val adapter = ReportTypeAdapter(arrayListOf(ReportType("Kluis gaat niet open", "1", "high"), ReportType("Anders", "4", "normal")))
        // Without a layout manager the RecyclerView lays out no rows.
        val list = RecyclerView(themed).apply { layoutManager = LinearLayoutManager(themed); this.adapter = adapter }
        // Lays the rows out again before reading them, so changes made by a click show in the
        // child views. Returns one checked flag per row.
        fun checked() = list.run { layoutRows(); (0 until childCount).map { getChildAt(it).findViewById<RadioButton>(R.id.issue_row_radio_button).isChecked } }
        assertEquals(listOf(false, false), checked())
        list.getChildAt(0).performClick()
        assertEquals(listOf(true, false), checked())
        // Clicking the second row's radio button moves the selection, so the first row must clear.
        // The selected id then becomes the second type's "4".
        list.getChildAt(1).findViewById<RadioButton>(R.id.issue_row_radio_button).performClick()
        assertEquals(listOf(false, true), checked())
        assertEquals("4", adapter.selectedReportTypeId())
    }

    @Test
    fun inflatedBindingFillsItsViewsFromItsVariables() {
        backend
        val provider = runBlocking { api<ProviderApi>().getProvider("2") }
        val binding = DataBindingUtil.inflate<ProviderPricesBinding>(LayoutInflater.from(themed), R.layout.layout_provider_prices, null, false)
        // Prices are set but no provider yet, so no "per uur" text may appear.
        binding.setPrices(CurrencyFormatter())
        binding.executePendingBindings()
        assertTrue(binding.root.texts().none { it.contains("per uur") })
        binding.setProvider(provider)
        binding.executePendingBindings()
        val texts = binding.root.texts()
        // The text list is the failure message. Provider "2" must show 0,25 per hour and 1,50 per
        // day, with a comma as the decimal mark.
        assertTrue(texts.toString(), texts.any { it.endsWith("0,25 per uur") } && texts.any { it.endsWith("1,50 per dag") })
    }

    @Test
    fun invoiceRowShowsTheStatusOfItsInvoice() {
        val row = LayoutInflater.from(themed).inflate(R.layout.row_invoice, null) as InvoiceRow
        // Each pair maps an invoice status to the drawable its row should show.
        val icons = listOf("paid" to R.drawable.ic_invoice_payed, "manual" to R.drawable.ic_invoice_error, "open" to R.drawable.ic_invoice_no_action)
        for ((status, icon) in icons) {
            // The same row is bound again for each status, so a stale icon from the previous bind
            // would fail.
            row.bind(Invoice("7", 2.5f, "2024-05-01T10:00:00Z", null, status, null, null, null))
            val image = row.findViewById<ImageView>(R.id.invoice_status_imageview).drawable
            // The status is the failure message, naming the case that broke. createdFromResId
            // gives the drawable's resource.
            assertEquals(status, icon, shadowOf(image).createdFromResId)
        }
        // An amount of 2.5f must be shown with two decimals and a comma, ending in 2,50.
        assertTrue(row.findViewById<TextView>(R.id.invoice_textview_amount).text.endsWith("2,50"))
        assertTrue(row.findViewById<TextView>(R.id.invoice_textview_date).text.startsWith("Factuur "))
    }
}
