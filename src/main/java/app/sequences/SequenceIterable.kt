/*
 * Exposes a sequence as an Iterable; every iterator() call asks the sequence again.
 */
package app.sequences

internal class SequenceIterable<out T>(private val sequence: Sequence<T>) : Iterable<T> {

    override fun iterator(): Iterator<T> {
        return sequence.iterator()
    }
}
