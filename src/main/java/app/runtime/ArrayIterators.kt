/*
 * Wraps an array so callers see only a plain Iterator.
 */
package app.runtime

fun <T> arrayIterator(array: Array<T>): Iterator<T> {
    return ArrayIterator(array)
}
