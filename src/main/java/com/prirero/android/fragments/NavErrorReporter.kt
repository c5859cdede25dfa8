/*
 * Holds one error and passes it to ErrorReporter each time report is called.
 */
package com.prirero.android.fragments

import o.ErrorReporter

class NavErrorReporter(private val error: Throwable) {
    fun report() = ErrorReporter.report(error)
}
