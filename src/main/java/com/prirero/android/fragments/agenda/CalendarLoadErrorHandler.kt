/*
 * Passes the receiving throwable from calendar loading to ErrorReporter.
 */
package com.prirero.android.fragments.agenda

import o.ErrorReporter

private suspend fun Throwable.handleCalendarError() {
    ErrorReporter.reportError(this)
}
