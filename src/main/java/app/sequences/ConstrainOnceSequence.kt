/*
 * Lets a sequence be iterated only once. The first iterator() call atomically takes the wrapped
 * sequence; every later call throws IllegalStateException.
 */
package app.sequences

import java.util.concurrent.atomic.AtomicReference

internal class ConstrainOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    val sequenceRef = AtomicReference<Sequence<T>>(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
