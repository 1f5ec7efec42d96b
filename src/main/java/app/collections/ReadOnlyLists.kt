package app.collections

/** Swaps an empty or one-element list for the compact read-only list of that size. */
fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}
