package app.notification

/**
 * Click callback of the list adapters. Adapters call onItemClick; a listener overrides the one
 * of the three it handles.
 */
interface ItemClickListener<in T> {
    fun onItemClick(item: T) {
        onClick(item)
    }

    fun onClick(item: Any?) {
        onReportSelected(item!!)
    }

    fun onReportSelected(item: Any) {
    }
}
