/*
 * Creates a new state holding false through ComposeSupport.newState on every call.
 */
package o

object FalseSupplier : () -> Any? {
    override fun invoke(): Any? = ComposeSupport.newState(false, null)
}
