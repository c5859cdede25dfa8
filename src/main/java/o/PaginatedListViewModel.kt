package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.prirero.android.models.navdoc.DecoratedNavDoc
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * A remote list (the doc's "remote_ds" {path}): pages come by bookmark from the event node, for the
 * current search text and the filters picked for the list; a new search or new filters start over
 * from the first page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PaginatedListViewModel(
    private val navDoc: DecoratedNavDoc,
    private val filterRepository: FilterRepository = FilterStore.repository,
    private val documents: DocumentRepository = DocumentRepository()
) : ViewModel() {

    private val remotePath = navDoc.remoteDs?.get("path") as? String ?: ""

    private val query = MutableStateFlow(navDoc.searchTerm ?: "")
    val searchQuery: StateFlow<String> = query.asStateFlow()

    /** The filters picked for this list. */
    val filterState: StateFlow<FiltersState> = filterRepository.options
        .map { FiltersState(selected = RemoteFiltersViewModel.picksOf(it[remotePath])) }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            FiltersState(selected = RemoteFiltersViewModel.picksOf(filterRepository.options.value[remotePath])))

    /** A pull to refresh. */
    val refreshRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** A request to load the list again. */
    val invalidateRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The list is to load again. */
    val invalidations: Flow<Unit> = invalidateRequests

    /** The pull spinner: the list shows its own loading, so a pull's spinner stops at once. */
    val refreshing: Flow<Boolean> = refreshRequests.map { false }

    /** The list: a loading state, then the pages of the current search and filters. */
    val listUpdates: Flow<PaginatedListViewState> =
        combine(searchQuery, filterState.map { it.selected }.distinctUntilChanged()) { text, picked -> text to picked }
            .distinctUntilChanged()
            .flatMapLatest { (text, picked) ->
                val filters = picked.mapValues { it.value.orEmpty() }.filterValues { it.isNotEmpty() }
                // the pages are cached for this search only: a new search stops the old pager
                channelFlow {
                    Pager(PagingConfig(pageSize = PAGE_SIZE)) {
                        RemotePagingSource(navDoc, documents, remotePath, text, filters)
                    }.flow.cachedIn(this).collect { send(it) }
                }
                    .map { PaginatedListViewState(loading = false, data = it) }
                    .onStart { emit(PaginatedListViewState(loading = true)) }
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, PaginatedListViewState(loading = true))

    fun updateQuery(text: String) {
        query.value = text
    }

    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
