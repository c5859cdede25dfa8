/*
 * Ignores both arguments and serves as the default tap callback.
 */
package o

object NoOpStringCallback : Function2<String, Any?, Unit> {
    override fun invoke(p1: String, p2: Any?) {
        //no-op
    }
}
