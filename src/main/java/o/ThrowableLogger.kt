package o

internal class ThrowableLogger {
    suspend operator fun invoke(
        value: Unit,
        throwable: Throwable
    ) {
        // Passes the throwable object itself, unlike LogErrorHandler, which reports only its
        // string.
        ErrorReporter.report(throwable)
    }
}
