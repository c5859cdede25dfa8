/*
 * Default factory for the hover modifier local, and it always returns null.
 */
package o

object HoverNoOp : () -> HoverStateProvider? {
    override fun invoke(): HoverStateProvider? = null
}
