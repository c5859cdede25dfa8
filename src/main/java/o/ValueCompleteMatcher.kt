/*
 * Returns true only when the argument is a ValueComplete; null yields false.
 */
package o

object ValueCompleteMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is ValueComplete
}
