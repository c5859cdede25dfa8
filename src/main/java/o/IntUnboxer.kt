/*
 * Unboxes any Number to Int by truncation; a non-Number argument throws ClassCastException.
 */
package o

object IntUnboxer : (Any) -> Int {
    override fun invoke(value: Any): Int = (value as Number).toInt()
}
