/*
 * Wraps a single iterator as a sequence that hands it out once, then throws.
 */
package app.sequences

fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = iterator
    }
    return if (sequence is ConstrainOnceSequence<T>) sequence else ConstrainOnceSequence(sequence)
}
