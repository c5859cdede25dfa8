/*
 * Keeps an ordered list and a set of ModifierNode values in state flows, which collectors read
 * through read-only views. Subclasses build nodes with createNode. add appends to the list and
 * removeUpTo cuts it short, both under one fair lock. removeFromSet changes the set without taking
 * that lock.
 */
package o

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock

abstract class ModifierChangeTracker {
    /**
     * A fair lock hands itself to waiting threads in arrival order, and it guards the
     * read-then-assign on the list value.
     */
    private val lock: ReentrantLock = ReentrantLock(true)

    internal var active: Boolean = false

    internal val mutableNodes: MutableStateFlow<List<ModifierNode>> =
        MutableStateFlow<List<ModifierNode>>(emptyList())

    private val mutableNodeSet = MutableStateFlow<Set<ModifierNode>>(
        emptySet()
    )

    val nodes: StateFlow<List<ModifierNode>> =
        mutableNodes.asStateFlow()

    internal val nodeSet: StateFlow<Set<ModifierNode>> =
        mutableNodeSet.asStateFlow()

    abstract fun createNode(
      source: NodeSource, bundle: Bundle?): ModifierNode?

    open fun add(modifierGraphNode: ModifierNode) {
        val lock: ReentrantLock = this.lock
        lock.lock()

        try {
            // A new list is assigned instead of mutating the old one, so the flow emits it: [a, b]
            // plus c gives [a, b, c].
            this.mutableNodes.value = this.mutableNodes.value + modifierGraphNode
        } finally {
            lock.unlock()
        }
    }

    open fun removeUpTo(modifierGraphNode: ModifierNode, trim: Boolean) {
        val lock: ReentrantLock = this.lock
        lock.lock()

        try {
            val arrayList: ArrayList<ModifierNode> = ArrayList()
            // Keep only the nodes before the given one; it and every later node are dropped.
            for (next in this.mutableNodes.value) {
                if (next == modifierGraphNode) {
                    break
                }
                arrayList.add(next)
            }
            // A node missing from the list keeps every entry, so [a, b, c] with d stays [a, b, c],
            // while with b it becomes [a].
            this.mutableNodes.value = arrayList
        } finally {
            lock.unlock()
        }
    }

    open fun removeFromSet(modifierGraphNode: ModifierNode) {
        // Builds a new set without the node, and removing a node that is not there leaves an equal
        // set.
        this.mutableNodeSet.value = this.mutableNodeSet.value - modifierGraphNode
    }
}
