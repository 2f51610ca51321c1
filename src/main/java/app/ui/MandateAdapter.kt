/*
 * Shows a fixed list of mandates as MandateRow views, one per item. Rows are not clickable, and
 * the adapter offers no way to replace the list.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Mandate
import software.valneno.fietskluis.views.MandateRow

class MandateAdapter(private val mandates: ArrayList<Mandate>) :
    RecyclerView.Adapter<MandateAdapter.MandateViewHolder>() {
    override fun getItemCount(): Int = mandates.size

    override fun onBindViewHolder(holder: MandateViewHolder, position: Int) {
        holder.row.bind(mandates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MandateViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_mandate, parent, false)
        // The row_mandate layout's root must be a MandateRow, or this cast throws.
        return MandateViewHolder(inflatedView as MandateRow)
    }

    class MandateViewHolder(val row: MandateRow) : RecyclerView.ViewHolder(row)
}
