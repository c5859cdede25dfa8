package core

import o.ErrorReporter

/** Sends [throwable] to the error reporter. */
fun handleException(throwable: Throwable) = ErrorReporter.report(throwable)
