/*
 * A SpecificationComputer whose check has already failed: require ignores any new condition and
 * returns itself, and compute returns null after acting on the verification mode. The exception is
 * built once, so STRICT mode throws the same instance on every call.
 */
package common

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException

internal class RejectedSpecification<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: VerificationLogger,
    private val mode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {

    private val failure: WindowStrictModeException

    init {
        val e = WindowStrictModeException(createMessage(value, message))

        // Drop the two innermost stack frames.
        val collection = e.stackTrace.drop(2)
        // The trimmed copy must be assigned back, because drop returns a new list and leaves the
        // exception's own trace as it was.
        e.stackTrace = collection.toTypedArray()

        failure = e
    }

    override fun require(message: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }
    override fun compute(): T? {
        when (mode) {
            SpecificationComputer.VerificationMode.STRICT -> throw failure
            SpecificationComputer.VerificationMode.LOG -> {
                logger.log(tag, createMessage(value, message))
            }
            SpecificationComputer.VerificationMode.QUIET -> {}
        }
        return null
    }
}
