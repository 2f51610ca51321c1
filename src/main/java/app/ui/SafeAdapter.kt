/*
 * Binds safes to SafeCell views built from cell_safe. Click events pass the safe at the bound
 * position to the listener. setSafes replaces the whole list and redraws everything.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ItemClickListener
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Safe
import software.valneno.fietskluis.views.SafeCell

/**
 * Grid adapter of the safes of one location: one SafeCell per safe.
 */
class SafeAdapter(
    private var safes: ArrayList<Safe>,
    private val clickListener: ItemClickListener<Safe>) : RecyclerView.Adapter<SafeAdapter.SafeViewHolder>() {
    override fun getItemCount(): Int = safes.size

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        holder.cell.bind(safes[position])
        // The listener looks up safes[position] on click, so it reads the list in place at that
        // moment with the position captured when the cell was bound.
        holder.cell.setOnClickListener { clickListener.onItemClick(safes[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_safe, parent, false)
        // cell_safe must have a SafeCell as its root view, or this cast throws.
        return SafeViewHolder(inflatedView as SafeCell)
    }

    fun setSafes(data: ArrayList<Safe>) {
        safes = data
        // notifyDataSetChanged rebinds every visible cell, which also resets each click listener
        // to the new list.
        notifyDataSetChanged()
    }

    class SafeViewHolder(val cell: SafeCell) : RecyclerView.ViewHolder(cell)
}
