/*
 * Keeps the selected report type's id as the adapter's one source of truth. Every row reports
 * check changes to the adapter. A check calls selectReportType, which stores the id and rebinds
 * all rows, so each row's checked state is recomputed from that id.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.ReportType
import software.valneno.fietskluis.views.ReportTypeRow

/**
 * Single choice list of report types: checking one row unchecks the others.
 */
class ReportTypeAdapter(private var reportTypes: ArrayList<ReportType>) :
    RecyclerView.Adapter<ReportTypeAdapter.ReportTypeViewHolder>(), ReportTypeRow.OnTypeCheckedListener {
    /**
     * Null means no type is selected. Only the id is stored, so a selection survives
     * setReportTypes if the new list has the same id.
     */
    private var selectedId: String? = null

    override fun getItemCount(): Int = reportTypes.size

    override fun onBindViewHolder(holder: ReportTypeViewHolder, position: Int) {
        val reportType = reportTypes[position]
        // A row shows as checked only when its id equals selectedId.
        holder.row.bind(reportType, reportType.id == selectedId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTypeViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.row_report_type, parent, false) as ReportTypeRow
        // The same adapter listens to every row it creates.
        row.setOnCheckedListener(this)
        return ReportTypeViewHolder(row)
    }

    override fun onChecked(id: String, checked: Boolean) {
        // Unchecking is ignored, so a row cannot clear the selection on its own; only
        // selectReportType(null) does that.
        if (checked) selectReportType(id)
    }

    fun setReportTypes(data: ArrayList<ReportType>) {
        reportTypes = data
        notifyDataSetChanged()
    }

    fun selectReportType(id: String?) {
        selectedId = id
        // Rebinds every row, so the previously checked row is drawn unchecked.
        notifyDataSetChanged()
    }

    fun selectedReportTypeId(): String? = selectedId

    class ReportTypeViewHolder(val row: ReportTypeRow) : RecyclerView.ViewHolder(row)
}
