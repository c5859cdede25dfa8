/*
 * Accepts a string and any value, including null, and does nothing with them.
 */
package o

object NoOpStringConsumer : (String, Any?) -> Unit {
    override fun invoke(p1: String, p2: Any?) {
        // No-Op
    }
}
