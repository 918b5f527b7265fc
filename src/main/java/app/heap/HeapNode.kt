/*
 * Lets a PriorityHeap record on each element its owning heap and its array slot.
 */
package app.heap

interface HeapNode {
    fun setOwner(owner: PriorityHeap<*>?)
    fun getOwner(): PriorityHeap<*>?
    fun setIndex(index: Int)
}
