/*
 * Returns true only when the argument is a ByteQuads; null yields false.
 */
package o

object ByteQuadsMatcher : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is ByteQuads
}
