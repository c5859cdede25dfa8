package o

/** Sends this failure to the error reporter. */
fun Throwable.handleError() = ErrorReporter.report(this)
