/*
 * Forwards any throwable to ErrorReporter to be reported.
 */
package com.prirero.android.fragments

import o.ErrorReporter

fun reportSourceError(e: Throwable) = ErrorReporter.report(e)
