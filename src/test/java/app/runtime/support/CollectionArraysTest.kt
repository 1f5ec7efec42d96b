/*
 * Checks CollectionArrays.toArray and ArrayIterator. toArray sizes its result by what the iterator
 * yields, not by the reported size, and gives the shared EMPTY_ARRAY for empty input. Given a
 * target array, toArray fills it in place when it is large enough and otherwise builds a new array
 * of the same component type.
 */
package app.runtime.support

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CollectionArraysTest {

    /** A collection whose reported size differs from what its iterator yields. */
    private class Misreported(override val size: Int, private val items: List<Any?>) : AbstractCollection<Any?>() {
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArrayFollowsTheIteratorNotTheSize() {
        assertSame(CollectionArrays.EMPTY_ARRAY, CollectionArrays.toArray(emptyList<Any>()))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4, 5), CollectionArrays.toArray(Misreported(2, listOf(1, 2, 3, 4, 5))))
        assertArrayEquals(arrayOf<Any?>(1, 2), CollectionArrays.toArray(Misreported(4, listOf(1, 2))))
    }

    @Test
    fun toArrayIntoReusesAGivenArrayLargeEnough() {
        val given = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(given, CollectionArrays.toArray(listOf("a", "b"), given))
        // After the two elements, slot 2 is set to null and slot 3 keeps its "x", so only the slot
        // right after the last element is cleared.
        assertArrayEquals(arrayOf<Any?>("a", "b", null, "x"), given)

        val small = arrayOfNulls<String>(1)
        @Suppress("UNCHECKED_CAST")
        val grown = CollectionArrays.toArray(listOf("a", "b"), small as Array<Any?>)
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("a", "b"), grown)

        val marked = arrayOf<Any?>("x")
        CollectionArrays.toArray(emptyList<Any>(), marked)
        assertNull(marked[0])
    }

    @Test
    fun arrayIteratorStopsAtTheEnd() {
        val iterator = ArrayIterator(arrayOf("a", "b"))
        assertEquals("a", iterator.next())
        assertEquals("b", iterator.next())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        // A failed next() leaves index at 2, the array's length.
        assertEquals(2, iterator.index)
        assertEquals(false, iterator.hasNext())
    }
}
