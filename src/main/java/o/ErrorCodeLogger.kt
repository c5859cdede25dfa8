/*
 * Reports a throwable to ErrorReporter with its optional error code in the message.
 */
package o

internal object ErrorCodeLogger : (Throwable, Int?) -> Unit {
    override fun invoke(throwable: Throwable, errorCode: Int?) {
        ErrorReporter.report(
            throwable,
            "with code: $errorCode"
        )
    }
}
