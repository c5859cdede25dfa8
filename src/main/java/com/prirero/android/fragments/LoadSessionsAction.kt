/*
 * Turns raw row maps into session row infos and feeds them to the fragment: it adds them to its
 * list, groups them into pages, moves to the current day and refreshes the view. It then chooses
 * between the empty and populated states and rebuilds the filter choices. navDoc must be non-null
 * here.
 */
package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.RowParser as SessionsLoader
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

class LoadSessionsAction(private val fragment: SessionsNavFragment, private val rows: List<Map<String, Any?>>) {
  suspend operator fun invoke() {
    val sessionsLoader = SessionsLoader<BaseSessionRowInfo>(fragment.navDoc!! as RenderableNavDoc, rows)
    // catch hands row errors to BaseRowInfosErrorHandler and completes the flow, so toList keeps
    // the rows emitted before the failure and does not throw.
    val sessions = sessionsLoader.rowFlow(Dispatchers.IO)
      .catch { error -> BaseRowInfosErrorHandler()(error) }
      .toList()

    fragment.addSessionsInList(sessions)

    val paginationTemplate = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates
    val page: List<SessionsNavFragment.SessionPage>? = SessionsNavFragment.SessionGroupSource(sessions, paginationTemplate.title).groupIntoPages()

    // When grouping gives null, the pages, the day position and the progress bar are all left
    // unchanged.
    if (page != null) {
      fragment.addInSessionPagesList(page)

      fragment.slideToCurrentDay(paginationTemplate)

      fragment.navView?.views?.progressBar?.setVisibility(View.GONE)
      fragment.navView?.refreshPages()
    }

    // The empty state follows the raw rows, not the count of sessions built from them.
    if (rows.isEmpty()) {
      fragment.navView?.views?.progressBar?.setVisibility(View.GONE)
      fragment.navView?.showNothingFound()
    } else {
      fragment.navView?.apply {
        views.title.visibility = View.GONE
        views.description.visibility = View.GONE
        views.button.visibility = View.GONE
      }
    }

    fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
  }
}
