/*
 * Shows a fixed list of providers as ProviderItem views, one per item. Each item binds itself, the
 * adapter handles no clicks, and it offers no way to replace the list.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Provider
import software.valneno.fietskluis.views.ProviderItem

class ProviderAdapter(private val providers: ArrayList<Provider>) :
    RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder>() {
    override fun getItemCount(): Int = providers.size

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        holder.item.bind(providers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_provider, parent, false)
        // The row_provider layout's root must be a ProviderItem, or this cast throws.
        return ProviderViewHolder(inflatedView as ProviderItem)
    }

    class ProviderViewHolder(val item: ProviderItem) : RecyclerView.ViewHolder(item)
}
