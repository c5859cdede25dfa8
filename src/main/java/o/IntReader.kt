/*
 * Casts to Number and truncates, so 3.9 becomes 3; any non-number value fails the cast.
 */
package o

object IntReader : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }
}
