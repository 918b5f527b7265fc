package app.heap

import kotlin.coroutines.CoroutineContext

/**
 * One cursor is shared by push and pop. Going past the array length throws
 * ArrayIndexOutOfBoundsException.
 */
internal class ObjectStack(val context: CoroutineContext, size: Int) {
    private var top = 0
    private val items = arrayOfNulls<Any?>(size)

    fun push(o: Any?) {
        items[top++] = o
    }

    // Reads the stored values back in the order they were pushed, after clear()
    fun pop(): Any? {
        return items[top++]
    }

    fun clear() {
        top = 0
    }
}
