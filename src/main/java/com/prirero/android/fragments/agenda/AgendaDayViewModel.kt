/*
 * Exposes agenda rows to the UI as a paged flow, built from an agenda provider and a first-page
 * map whose "limit" entry sets the page size.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(val agendaProvider: AgendaProvider, val firstPage: Map<String, Any>) : ViewModel() {
    /**
     * Falls back to 50 unless "limit" is an Int, so a Long limit also gives 50.
     */
    val pageSize = (firstPage["limit"] as? Int) ?: 50

    /**
     * With 50 rows per page, loading starts 12 rows before the end. Each refresh builds a new
     * source seeded with the same first page, and cachedIn keeps loaded pages for the ViewModel's
     * lifetime.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize / 4,
            enablePlaceholders = false,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = { SessionsPagingSource(agendaProvider, firstPage = firstPage) }
    ).flow
        .cachedIn(viewModelScope)

    class Factory(private val agendaProvider: AgendaProvider, private val firstPage: Map<String, Any>) : ViewModelProvider.Factory {
        // Builds an AgendaDayViewModel whatever class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AgendaDayViewModel(agendaProvider, firstPage) as T
    }
}
