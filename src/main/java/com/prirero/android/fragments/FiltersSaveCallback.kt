/*
 * A task callback with no background work: on success it applies the fragment's current
 * filtersDocument to navView, and on error it runs the base handling and then shows the
 * operation-failed dialog.
 */
package com.prirero.android.fragments

import o.DialogLauncher
import o.BackgroundTask as TaskCallback

class FiltersSaveCallback(private val fragment: SessionsNavFragment) : TaskCallback() {
  override fun doInBackground() {
    // Nothing to do
  }

  override fun onSuccess() {
    fragment.navView?.applyFilters(fragment.filtersDocument)
  }

  override fun onError(t: Throwable) {
    super.onError(t)
    DialogLauncher.show(fragment.childFragmentManager, 1600, "general.operation_failed", null, null)
  }
}
