package o

/**
 * Fits the (Throwable) -> Unit handler shape without showing anything.
 */
class NoopErrorHandler(errorView: ErrorView) : (Throwable) -> Unit {
    // Reads the message and otherwise ignores the error.
    override fun invoke(error: Throwable) {
        error.message
    }
}
