/*
 * Iterates an array by index.
 */
package app.runtime.support

class ArrayIterator<out T>(val array: Array<out T>) : Iterator<T> {

    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that index stays at array.size and hasNext keeps returning
            // false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
