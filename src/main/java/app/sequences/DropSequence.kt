/*
 * Lazily skips the first count elements of a wrapped sequence; each iterator discards them on its
 * first hasNext or next call.
 */
package app.sequences

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DroppableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // Chained drops add up their counts, e.g. drop(2).drop(3) skips 5 elements of the source;
        // a negative sum, as on overflow, wraps this sequence instead.
        return if (newCount < 0) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = DropIterator(this)

    private class DropIterator<T>(drop: DropSequence<T>) : Iterator<T> {
        private val iterator = drop.sequence.iterator()
        // Each iterator keeps its own countdown, so separate iterations skip separately.
        private var toSkip = drop.count

        private fun skipRemaining() {
            while (toSkip > 0 && iterator.hasNext()) {
                iterator.next()
                toSkip--
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()
            return iterator.hasNext()
        }

        override fun next(): T {
            skipRemaining()
            return iterator.next()
        }
    }
}
