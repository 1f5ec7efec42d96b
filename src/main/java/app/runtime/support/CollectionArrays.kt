/*
 * Copies a collection into an Object array and copes with collections whose size changes during
 * iteration. Both methods take size as a first guess and fill from the iterator. If more elements
 * arrive, they grow the array by about half; if fewer arrive, they trim it or null-terminate it.
 * The second method follows the toArray(T[]) convention and reuses the caller's array when it
 * fits.
 */
package app.runtime.support

object CollectionArrays {

    /**
     * Every empty result shares this one instance.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOf()

    /** Converts the contents of a [collection] to an array. */
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY

        val iterator = collection.iterator()
        // size was non-zero but the iterator is empty, as when the collection is emptied
        // concurrently.
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var i = 0
        var result = arrayOfNulls<Any>(size)
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // Grows by about 1.5x: i = 10 gives 31 ushr 1 = 15. ushr reads the product as
                // unsigned, so growth holds until i*3+1 passes 2^32.
                var newSize = (i * 3 + 1).ushr(1)
                // Past that point newSize is at most i, so it is capped at Int.MAX_VALUE - 2, or
                // the copy gives up if i is already there.
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Fewer elements arrived than size reported, so the array is trimmed to the count
                // actually read.
                return result.copyOf(i)
            }
        }
    }

    /** Converts the contents of a [collection] to an array. */
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // A null at index 0 marks an empty result inside the caller's array.
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        // reuse the given array when it is large enough, else allocate one of the same component type
        @Suppress("UNCHECKED_CAST")
        var result: Array<Any?> = if (size <= array.size) array else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0

        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) break
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                // copyOf keeps the runtime component type, so an array typed by the caller stays
                // typed after growing.
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // If the caller's array has room left, a null after the last element marks the
                // end. A freshly allocated array is trimmed instead.
                if (result === array) {
                    result[i] = null
                } else {
                    result = result.copyOf(i)
                }
                break
            }
        }
        return result
    }
}
