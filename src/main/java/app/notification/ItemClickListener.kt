package app.notification

/**
 * Click callback of the list adapters. Adapters call onItemClick with the clicked item.
 */
interface ItemClickListener<in T> {
    fun onItemClick(item: T)
}
