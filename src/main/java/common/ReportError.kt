package common

import o.ErrorReporter

/** Sends this failure to the error reporter. */
fun Throwable.reportError() = ErrorReporter.report(this)
