/*
 * Returns true only when the argument is a NonStdNumberComplete; null yields false.
 */
package o

object NonStdNumberCompleteMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is NonStdNumberComplete
}
