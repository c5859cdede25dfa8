/*
 * Passes any error it is given to ErrorReporter and does not rethrow it.
 */
package com.prirero.android.fragments

import o.ErrorReporter

class BaseRowInfosErrorHandler {
  suspend operator fun invoke(error: Throwable) {
    ErrorReporter.report(error)
  }
}
