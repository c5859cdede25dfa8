/*
 * Returns true only when the argument is an EofAsNextToken; null yields false.
 */
package o

object EofAsNextTokenMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is EofAsNextToken
}
