package app.runtime

/**
 * Every empty input returns this one shared zero-length array.
 */
private val emptyArray = arrayOfNulls<Any?>(0)
/**  Converts [Collection] instance into [Array]  */

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return emptyArray
    }
    
    val iterator = collection.iterator()
    // A non-zero size does not guarantee elements, so an empty iterator still gives the shared
    // empty array.
    if (!iterator.hasNext()) {
        return emptyArray
    }

    // Collection's iterator is not guaranteed to return exactly "size" elements,
    // so we have to properly handle the case when it returns more/less to keep the API's contract.
    // This is why we cannot simple use "size" and "i < size" to control the result here.
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i] = iterator.next()
        i++

        // Break the loop if we've reached the "natural" end of the array and the iterator is exhausted
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                break
            }

            // Otherwise we'll have to keep growing the result while the iterator returns new values
            // Currently the new capacity is calculated to be approximately x1.5 of the old one to not grow it too fast
            val newCapacity = ((i * 3) + 1).ushr(1)
            val newResultSize = if (newCapacity > i) newCapacity else {
                // Already at the Int.MAX_VALUE - 2 cap, so the array cannot grow any further.
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                Int.MAX_VALUE - 2
            }

            result = result.copyOf(newResultSize)
        } else {
            if (!iterator.hasNext()) {
                // Here we reduce the result size if the iterator ended sooner than expected and the array wasn't fully initialized
                result = result.copyOf(i)
                break
            }
        }
    }

    return result
}

/**  Converts [Collection] instance into [Array] and stores result in a given [destination] array  */

fun <E> collectionToTypedArray(collection: Collection<E>, destination: Array<E>): Array<E> {
    var dest = destination
    val size = collection.size
    if (size == 0) {
        // Store `null` in a first element of destination array if possible, to emulate `toTypedArray` behaviour
        if (dest.isNotEmpty()) {
            // Follows the Collection.toArray(T[]) rule: a null right after the last element marks
            // the end of the data.
            dest[0] = null as E
        }

        return dest
    }
    
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        // Store `null` in a first element of destination array if possible, to emulate `toTypedArray` behaviour
        if (dest.isNotEmpty()) {
            dest[0] = null as E
        }

        return dest
    }
    
    // Collection's iterator is not guaranteed to return exactly "size" elements,
    // so we have to properly handle the case when it returns more/less to keep the API's contract.
    // This is why we cannot simple use "size" and "i < size" to control the result here.
    val isExactSize = size <= dest.size
    // A big enough destination is filled in place. Otherwise a new array of exactly size elements
    // is made with the same runtime component type, so casts on the result still hold.
    var result = if (isExactSize) dest else java.lang.reflect.Array.newInstance(dest.javaClass.componentType, size) as Array<E>
    var i = 0
    while (true) {
        result[i] = iterator.next()
        i++

        // Break the loop if we've reached the "natural" end of the array and the iterator is exhausted
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                break
            }

            // Otherwise we'll have to keep growing the result while the iterator returns new values
            // Currently the new capacity is calculated to be approximately x1.5 of the old one to not grow it too fast
            val newCapacity = ((i * 3) + 1).ushr(1)
            val newResultSize = if (newCapacity > i) newCapacity else {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                Int.MAX_VALUE - 2
            }

            // Once grown, result is a new array and no longer destination.
            result = result.copyOf(newResultSize) as Array<E>
        } else {
            if (!iterator.hasNext()) {
                // Here we reduce the result size if the iterator ended sooner than expected and the array wasn't fully initialized
                if (result === dest) {
                    // ensure we return passed array with a null tail if collection was shorter than the passed array
                    dest[i] = null as E
                    return dest
                } else {
                    result = result.copyOf(i) as Array<E>
                    break
                }
            }
        }
    }

    return result
}
