/*
 * Returns true only when the argument is an UnexpectedValue; null yields false.
 */
package o

object UnexpectedValueMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is UnexpectedValue
}
