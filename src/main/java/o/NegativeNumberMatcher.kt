/*
 * Returns true only when the argument is a NegativeNumber; null yields false.
 */
package o

object NegativeNumberMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is NegativeNumber
}
