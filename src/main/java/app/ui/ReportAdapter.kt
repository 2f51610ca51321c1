/*
 * Holds a single untyped list and chooses the row form per item by its class. The two public
 * constructors fix which listener is present: the card constructor sets only actionListener, and
 * the report constructor sets only clickListener. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the type, since the inflated view is cast to match the item.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ItemClickListener
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.ReportRowModel
import software.valneno.fietskluis.views.ReportMaintenanceCardView
import software.valneno.fietskluis.views.ReportRow
import software.valneno.fietskluis.views.ReportSimpleRow

/**
 * Lists reports in two forms: maintenance cards (ReportRowModel, with a ReportActionListener) or
 * simple rows of a safe's reports (Report, with an ItemClickListener).
 */
class ReportAdapter private constructor(
    private var items: ArrayList<*>,
    private val actionListener: ReportMaintenanceCardView.ReportActionListener?,
    private val clickListener: ItemClickListener<Report>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(rows: ArrayList<ReportRowModel>, listener: ReportMaintenanceCardView.ReportActionListener) :
        this(rows, listener, null)

    constructor(reports: ArrayList<Report>, listener: ItemClickListener<Report>) :
        this(reports, null, listener)

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is a maintenance card; any other item gets type 1 and is treated as a Report.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is ReportRowModel) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout's root must be the view class that onBindViewHolder casts to: ReportRow for
        // type 0 and ReportSimpleRow for type 1.
        val layout = if (viewType == 0) R.layout.row_report else R.layout.row_report_simple
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass just wraps the
        // inflated view.
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ReportRowModel) {
            (holder.itemView as ReportRow).bind(item, actionListener)
        } else {
            // This cast throws for any item that is neither a ReportRowModel nor a Report.
            val report = item as Report
            (holder.itemView as ReportSimpleRow).bind(report)
            // The safe call makes the tap do nothing when the adapter was built for cards.
            holder.itemView.setOnClickListener { clickListener?.onItemClick(report) }
        }
    }

    fun setReports(rows: ArrayList<ReportRowModel>) {
        // Switches the list to cards. Their action listener is the one given at construction and
        // is null if the report constructor was used.
        items = rows
        notifyDataSetChanged()
    }

    fun updateReports(reports: ArrayList<Report>) {
        // Switches the list to simple rows. Taps reach the click listener only if the report
        // constructor supplied one.
        items = reports
        notifyDataSetChanged()
    }
}
