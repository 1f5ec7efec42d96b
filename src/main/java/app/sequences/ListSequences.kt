/*
 * Copies every element into an ArrayList, then returns it through optimizeReadOnlyList.
 */
package app.sequences

import app.collections.optimizeReadOnlyList

fun <T> Sequence<T>.toList(): List<T> {
    val list = arrayListOf<T>()
    iterator().forEach {
        list.add(it)
    }
    return list.optimizeReadOnlyList()
}
