/*
 * No-op singleton for places that require a () -> Unit callback.
 */
package o

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
