/*
 * Walks an array front to back through the Iterator interface, converting an overrun into the
 * exception that Iterator expects.
 */
package app.runtime

internal class ArrayIterator<T : Any?>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    
    override fun hasNext(): Boolean {
        return index < array.size
    }
    
    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: java.lang.ArrayIndexOutOfBoundsException) {
            // Rolls back the increment, so hasNext stays false and index never passes the array
            // size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
