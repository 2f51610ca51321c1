/*
 * Adapts a list of reservation rows to a RecyclerView. Each row layout is inflated as a
 * ReservationRow, filled from the model at its position, and reports clicks on that model to the
 * listener given at construction.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ItemClickListener
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.ReservationRowModel
import software.valneno.fietskluis.views.ReservationRow

class ReservationAdapter(
    private var items: ArrayList<ReservationRowModel>,
    private val clickListener: ItemClickListener<ReservationRowModel>) : RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        // The same holder is rebound at other positions, so both the row content and its click
        // listener are set again on each bind.
        holder.row.bind(items[position])
        // The lambda keeps the bound position but reads items only when clicked, so it indexes
        // whichever list setItems last assigned.
        holder.row.setOnClickListener { clickListener.onItemClick(items[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_reservation, parent, false)
        // The cast fails with ClassCastException unless the root view of row_reservation is a
        // ReservationRow.
        return ReservationViewHolder(inflatedView as ReservationRow)
    }

    fun setItems(data: ArrayList<ReservationRowModel>) {
        // The caller's list itself is kept, not a copy.
        items = data
        notifyDataSetChanged()
    }

    class ReservationViewHolder(val row: ReservationRow) : RecyclerView.ViewHolder(row)
}
