package callbacks

/** Receives the item of a tapped row. */
fun interface ItemClickCallback<T> {
    fun onItemClick(item: T)
}
