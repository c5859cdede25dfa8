package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import common.SessionsLoader

class LoadSessionsAction(private val fragment: SessionsNavFragment, private val rows: List<Map<String, Any?>>) {
  suspend operator fun invoke() {
    // navDoc must be set and be both a RenderableNavDoc and a SessionsNavDoc, or the casts throw.
    val sessionsLoader = SessionsLoader(fragment.navDoc!! as RenderableNavDoc, rows)
    // An upstream error is reported and ends the flow. Sessions emitted before it are kept.
    val sessions = sessionsLoader.load(Dispatchers.IO)
      .catch { error -> BaseRowInfosErrorHandler()(error) }
      .toList()

    fragment.addSessionsInList(sessions)

    val paginationTemplate = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates
    val page: List<SessionsNavFragment.Page>? = SessionsNavFragment.PageBuilder(sessions, paginationTemplate.title).build()

    // A null page list leaves the loader and result views as they were.
    if (page != null) {
      fragment.addInSessionPagesList(page)

      fragment.slideToCurrentDay(paginationTemplate)

      fragment.navView?.header()?.loadingView?.setVisibility(View.GONE)
      fragment.navView?.showResults()
    }

    // Empty rows show the empty view. Otherwise the empty, list and progress views are hidden.
    if (rows.isEmpty()) {
      fragment.navView?.header()?.loadingView?.setVisibility(View.GONE)
      fragment.navView?.showEmpty()
    } else {
      fragment.navView?.apply {
        views.emptyView.visibility = View.GONE
        views.listView.visibility = View.GONE
        views.progressView.visibility = View.GONE
      }
    }

    fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
  }
}
