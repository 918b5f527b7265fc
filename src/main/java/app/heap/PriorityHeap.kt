/*
 * Keeps elements in an array-backed binary min-heap ordered by compareTo, and tells each node its
 * owner heap and current array slot on every insert, move and removal. add appends at the end and
 * sifts up; removeAt swaps the target with the last node, re-sifts, then clears the freed tail
 * slot; poll removes slot 0. Only peekSafe and poll lock on the heap itself.
 */
package app.heap

import debug.DebugFlags
import java.util.Arrays

open class PriorityHeap<T> where T : HeapNode?, T : Comparable<T?>? {
    private var heap: Array<T?>? = null
    @Volatile
    var size = 0
        private set

    /**
     * Allocates four slots on first use and doubles the array when size reaches its length, so a
     * heap of 4 grows to 8 before the fifth add.
     */
    private fun ensureCapacity(): Array<T?> {
        var result = heap
        if (result == null) {
            result = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = result
        } else if (size >= result.size) {
            result = Arrays.copyOf(result, size * 2)
            heap = result
        }
        return result!!
    }

    /**
     * Swaps the node at start with its smaller child until it is no larger than both; for start 0
     * the children are slots 1 and 2.
     */
    private fun siftDown(start: Int) {
        var index = start
        var i = index * 2 + 1
        val local = heap
        checkNotNull(local)
        while (i < size) {
            if (i + 1 < size && local[i + 1]!!.compareTo(local[i]) < 0) {
                i++
            }
            if (local[index]!!.compareTo(local[i]) <= 0) {
                break
            }
            swap(index, i)
            index = i
            i = index * 2 + 1
        }
    }

    private fun siftUp(start: Int) {
        var index = start
        val local = heap
        checkNotNull(local)
        while (index > 0) {
            val parent = (index - 1) / 2
            if (local[parent]!!.compareTo(local[index]) <= 0) {
                break
            }
            swap(index, parent)
            index = parent
        }
    }

    /**
     * Both nodes get their new slot through setIndex, so each node's recorded index keeps matching
     * its array position.
     */
    private fun swap(i: Int, j: Int) {
        val local = heap
        checkNotNull(local)
        val temp = local[j]!!
        val other = local[i]!!
        local[i] = temp
        local[j] = other
        temp.setIndex(i)
        other.setIndex(j)
    }

    fun add(node: T) {
        if (DebugFlags.assertionsEnabled()) {
            if (node!!.getOwner() != null) throw AssertionError()
        }
        node!!.setOwner(this)
        val local = ensureCapacity()
        val index = size++
        local[index] = node
        node.setIndex(index)
        siftUp(index)
    }

    fun peek(): T? {
        val local = heap
        return local?.get(0)
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

    fun peekSafe(): T? {
        synchronized(this) { return peek() }
    }

    fun removeAt(index: Int): T? {
        if (DebugFlags.assertionsEnabled()) {
            if (size <= 0) throw AssertionError()
        }
        val local = heap
        checkNotNull(local)
        size--
        if (index < size) {
            // Move the last node into the freed slot, then restore the heap order
            swap(index, size)
            // A moved node smaller than its parent can only rise, so one swap plus siftUp is
            // enough; otherwise it may only need to sink.
            val parent = (index - 1) / 2
            if (index > 0 && local[index]!!.compareTo(local[parent]) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        // After the swap the removed node sits at slot size, so this is the node that gets
        // detached, and nulling the slot leaves peek returning null once the heap is empty.
        val node = local[size]
        if (DebugFlags.assertionsEnabled()) {
            if (node!!.getOwner() !== this) throw AssertionError()
        }
        node!!.setOwner(null)
        node.setIndex(-1)
        local[size] = null
        return node
    }

    fun poll(): T? {
        synchronized(this) { return if (size > 0) removeAt(0) else null }
    }
}
