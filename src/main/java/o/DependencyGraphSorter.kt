/*
 * Checks that a list of registered components can be ordered by their dependencies, and returns
 * nothing when they can. It builds one Node per component and files it under a Key for each type
 * the component provides. It then links nodes through requirements whose injection mode is 0 and
 * removes nodes that have no remaining dependents. If fewer nodes are removed than there are
 * components, the leftover nodes are reported in the thrown exception.
 */
package o

import com.google.firebase.components.DependencyCycleException
import kotlinx.coroutines.Job

class DependencyGraphSorter internal constructor() : GraphSorting.Strategy {

    constructor(job: Job) : this()

    /**
     * Equality and hash cover both the class and the multiple flag, so one class provided as a set
     * and the same class provided singly are separate keys.
     */
    internal class Key constructor(private val clazz: Class<*>, val allowsMultiple: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (other is Key) {
                val key = other
                return key.clazz == clazz && key.allowsMultiple == this.allowsMultiple
            }
            return false
        }

        override fun hashCode(): Int =
            (1000003 * (clazz.hashCode() xor 1000003)) xor allowsMultiple.hashCode()

    }

    internal class Node(val registration: RegisteredComponent<*>) {

        /**
         * Edges are kept in both directions: deps are the nodes this one requires, and dependents
         * are the nodes that require it, which the sort drains.
         */
        val deps = HashSet<Node>()
        val dependents = HashSet<Node>()

    }

    companion object {

        // Throws when a type is provided twice without allowing multiples, or when the dependencies form a cycle
        internal fun sort(list: List<RegisteredComponent<*>>) {
            // A component that provides several types has one Node that is shared by all of its
            // keys.
            val depsMap = HashMap<Key, MutableSet<Node>>(list.size)
            for (component in list) {
                val node = Node(component)
                for (anInterface in component.providedTypes) {
                    val key = Key(
                        anInterface,
                        component.kind != 0
                    )
                    if (!depsMap.containsKey(key)) {
                        depsMap[key] = HashSet()
                    }
                    val nodes = depsMap[key]
                    // The first provider of a key always passes. A second provider of that key
                    // throws only when the key does not allow multiples; otherwise it joins the
                    // set.
                    if (!nodes!!.isEmpty() && !key.allowsMultiple) {
                        throw IllegalArgumentException(String.format(
                            "Multiple components provide %s.", anInterface))
                    }
                    nodes.add(node)
                }
            }
            for (set in depsMap.values) {
                for (node2 in set) {
                    for (dep in node2.registration.requirements) {
                        // Only requirements with mode 0 become edges. A requirement that no
                        // component provides (nodes2 is null) adds no edge and raises no error
                        // here.
                        if (dep.injectionMode == 0) {
                            val nodes2 = depsMap[Key(
                                dep.type,
                                dep.kind == 2
                            )]
                            if (nodes2 != null) {
                                for (node3 in nodes2) {
                                    node2.deps.add(node3)
                                    node3.dependents.add(node2)
                                }
                            }
                        }
                    }
                }
            }
            // Node sets under different keys can hold the same node, so the HashSet removes
            // duplicates before sorting.
            val hashSet = HashSet<Node>()
            for (set in depsMap.values) {
                hashSet.addAll(set)
            }
            val findRoots = findRoots(hashSet)
            var i = 0
            // Peeling starts from the nodes that nothing depends on. Removing a node drops it from
            // each dependency's dependents, and a dependency whose dependents become empty joins
            // the roots; i counts the removed nodes.
            while (!findRoots.isEmpty()) {
                val node4 = findRoots.iterator().next()
                findRoots.remove(node4)
                i++
                for (node5 in node4.deps) {
                    node5.dependents.remove(node4)
                    if (node5.dependents.isEmpty()) {
                        findRoots.add(node5)
                    }
                }
            }
            // If A requires B, then A is the only root. Removing A empties B's dependents, so B is
            // removed next, and i = 2 matches a list of two.
            if (i == list.size) {
                return
            }
            val arrayList = ArrayList<RegisteredComponent<*>>()
            for (node6 in hashSet) {
                // Among the nodes left over, only those that still have both dependents and deps
                // are reported.
                if (!node6.dependents.isEmpty() && !node6.deps.isEmpty()) {
                    arrayList.add(node6.registration)
                }
            }
            throw DependencyCycleException(arrayList)
        }

        private fun findRoots(set: Set<Node>): MutableSet<Node> {
            val hashSet = HashSet<Node>()
            for (node in set) {
                if (node.dependents.isEmpty()) {
                    hashSet.add(node)
                }
            }
            return hashSet
        }
    }
}
