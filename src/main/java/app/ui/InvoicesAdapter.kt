/*
 * Shows invoices as InvoiceRow views and reports a tapped invoice to the click listener.
 * setInvoices replaces the whole list and rebinds every row.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ItemClickListener
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Invoice
import software.valneno.fietskluis.views.InvoiceRow

class InvoicesAdapter(
    private var invoices: ArrayList<Invoice>,
    private val clickListener: ItemClickListener<Invoice>) : RecyclerView.Adapter<InvoicesAdapter.InvoiceViewHolder>() {
    override fun getItemCount(): Int = invoices.size

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.row.bind(invoices[position])
        // The listener looks up invoices[position] when the row is tapped, so it reads from
        // whatever list the adapter holds at that moment.
        holder.row.setOnClickListener { clickListener.onItemClick(invoices[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_invoice, parent, false)
        // The row_invoice layout's root must be an InvoiceRow, or this cast throws.
        return InvoiceViewHolder(inflatedView as InvoiceRow)
    }

    fun setInvoices(data: ArrayList<Invoice>) {
        // Keeps the caller's list itself, so later changes to that list show up only after a
        // notify call.
        invoices = data
        notifyDataSetChanged()
    }

    class InvoiceViewHolder(val row: InvoiceRow) : RecyclerView.ViewHolder(row)
}
