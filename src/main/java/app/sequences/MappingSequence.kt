/*
 * Applies transformer lazily: each iterator reads from a new source iterator and transforms one
 * element per next call.
 */
package app.sequences

internal class MappingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = MappingIterator()

    private inner class MappingIterator : Iterator<R> {

        val iterator = sequence.iterator()

        override fun hasNext() = iterator.hasNext()

        override fun next() = transformer(iterator.next())
    }
}
