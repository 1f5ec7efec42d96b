/*
 * Checks the lazy sequence types: DropSequence merges chained drop counts, MappingSequence calls
 * its transformer only when an element is taken, and an iterator-backed sequence allows a single
 * iteration; toList returns special lists for zero or one element.
 */
package app.sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SequencesTest {

    @Test
    fun dropMergesCountsAndSkipsLazily() {
        // A drop of 1 followed by a drop of 2 merges to 3, so from 1..5 only 4 and 5 remain.
        val dropped = DropSequence(sequenceOf(1, 2, 3, 4, 5), 1).drop(2)
        assertEquals(listOf(4, 5), dropped.toList())
        assertEquals(emptyList<Int>(), DropSequence(sequenceOf(1, 2), 5).toList())
        assertThrows(IllegalArgumentException::class.java) { DropSequence(sequenceOf(1), -1) }
    }

    @Test
    fun mappingRunsTheTransformerOncePerElement() {
        var calls = 0
        val mapped = MappingSequence(sequenceOf(1, 2, 3)) { calls++; it * 10 }
        val iterator = mapped.iterator()
        iterator.hasNext()
        iterator.hasNext()
        // hasNext alone, even called twice, runs the transformer zero times.
        assertEquals(0, calls)
        assertEquals(listOf(10, 20, 30), mapped.toList())
        assertEquals(3, calls)
    }

    @Test
    fun iteratorSequenceIsConsumedOnlyOnce() {
        val sequence = asSequence(listOf("a", "b").iterator())
        assertEquals(listOf("a", "b"), SequenceIterable(sequence).toList())
        assertThrows(IllegalStateException::class.java) { sequence.iterator() }
    }

    @Test
    fun toListOptimizesSmallLists() {
        assertSame(emptyList<Int>(), emptySequence<Int>().toList())
        assertEquals("SingletonList", sequenceOf(7).toList().javaClass.simpleName)
        assertEquals(listOf(1, 2), sequenceOf(1, 2).toList())
    }
}
