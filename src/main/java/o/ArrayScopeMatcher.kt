/*
 * Returns true only when the argument is an ArrayScope; null yields false.
 */
package o

object ArrayScopeMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is ArrayScope
}
