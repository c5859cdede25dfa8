/*
 * Reports an error, then hides the fragment's progress bar and shows its nothing-found state; the
 * UI steps are skipped when navView is null.
 */
package com.prirero.android.fragments

import android.view.View
import o.ErrorReporter

class CatchErrorHandler(private val fragment: SessionsNavFragment) {
  suspend operator fun invoke(error: Throwable) {
    ErrorReporter.report(error)
    fragment.navView?.views?.progressBar?.setVisibility(View.GONE)
    fragment.navView?.showNothingFound()
  }
}
