/*
 * Reports a load error, then stops refreshing and shows the empty state.
 */
package com.prirero.android.fragments

import o.handleError

private suspend fun ListNavFragment.onCreateViewLoadError(t: Throwable) {
    t.handleError()
    navView.listViews().swipeRefreshLayout.isRefreshing = false
    navView.showNoContent()
}
