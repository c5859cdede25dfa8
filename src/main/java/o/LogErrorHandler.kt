/*
 * Reports any throwable it receives to ErrorReporter as a text message and ignores the Unit value.
 */
package o

internal class LogErrorHandler {
    suspend operator fun invoke(
        value: Unit,
        throwable: Throwable
    ) {
        ErrorReporter.report("Error $throwable")
    }
}
