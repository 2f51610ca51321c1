/*
 * Shows location rows in a RecyclerView: each inflated row is bound with its model and the user
 * role, and taps go to the click listener; setLocations replaces the whole list and redraws every
 * row.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ItemClickListener
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.LocationRowModel
import software.valneno.fietskluis.views.LocationRow

class LocationAdapter(
    private var locations: ArrayList<LocationRowModel>?,
    private val clickListener: ItemClickListener<LocationRowModel>,
    private val userRole: String) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {
    /**
     * A null list, possible through the constructor, throws here.
     */
    override fun getItemCount(): Int {
        return locations!!.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.row.bind(locations!![position], userRole)
        // The list is read when the row is tapped, so after setLocations the tap gives the item
        // now at that position.
        holder.row.setOnClickListener {
            clickListener.onItemClick(locations!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_location, parent, false)
        // The layout's root view must be a LocationRow, or this cast throws.
        return LocationViewHolder(inflatedView as LocationRow)
    }

    fun setLocations(data: ArrayList<LocationRowModel>) {
        locations = data
        notifyDataSetChanged()
    }

    class LocationViewHolder(val row: LocationRow) : RecyclerView.ViewHolder(row)
}
