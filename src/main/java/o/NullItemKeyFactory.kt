/*
 * Returns null for any input, and serves as the list's content-type mapper.
 */
package o

object NullItemKeyFactory : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
