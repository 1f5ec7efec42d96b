package app.sequences

/**
 * A sequence that can produce a new sequence without its first `n` elements.
 */
internal interface DroppableSequence<T> : Sequence<T> {
    /**
     * Lets chained drops combine their counts instead of stacking iterators.
     */
    fun drop(n: Int): Sequence<T>
}
