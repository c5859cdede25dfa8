/*
 * Wraps a Long id; toString prints, for example, "PointerId(value=7)".
 */
package o

@kotlin.jvm.JvmInline
internal value class PointerId(val value: Long) {
    override fun toString(): String {
        return "PointerId(value=$value)"
    }
}
