/*
 * Loads the filter options for a NavDoc's remote data source and exposes them as a FilterUiState
 * flow. Loading starts from init in the view model's scope and fetches the filter definitions
 * through FilterInteractor. It then seeds filterMap with the selections the interactor already
 * holds for the remote path.
 */
package app


import o.AppServices as ServiceLocator
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FiltersViewModel (
    private val doc: NavDoc,
    private val interactor: FilterInteractor = ServiceLocator.filterInteractor()): BaseViewModel() {

    /**
     * A missing or non-string path becomes an empty string rather than null.
     */
    private val filterPath = doc.remoteDsFilters?.get("path") as? String ?: ""
    private val remotePath = doc.remoteDs?.get("path") as? String ?: ""

    private val mutableState = MutableStateFlow(FilterUiState(true))
    val state = mutableState.asStateFlow()

    var filterMap: MutableMap<String, List<String>> = mutableMapOf()
    var filtersApplied: Boolean = false

    /**
     * Ignores the requested class and always creates a FiltersViewModel for this doc.
     */
    class Factory(private val doc: NavDoc) : ViewModelFactoryProvider.Factory {
        override fun <T : BaseViewModel?> create(c: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FiltersViewModel(doc) as T
        }
    }

    init {
        ViewModelScopes.scopeOf(this).launch {
            // Without a filters list, the coroutine returns and state keeps its initial value.
            val filters = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            mutableState.emit(FilterUiState(true))

            val filterResult = interactor.fetchFilters(filterPath, filters)

            val remoteDS = interactor.selectedFilters.value[remotePath] ?: FilterValues(emptyMap())
            // filterMap is replaced even when fetchFilters returns null, so it holds the stored
            // selections for remotePath or is empty.
            filterMap = remoteDS.filters.toMutableMap()

            filterResult?.let {
                // This is a copy, so later edits to filterMap do not change the map already
                // emitted in the state.
                val displayRemoteDS = FilterValues(filterMap.toMutableMap())

                mutableState.emit(FilterUiState(
                        filters = it.filters,
                        displayRemoteDS = displayRemoteDS.filters,
                        applyNewFiltersButton = true
                ))
            }
        }
    }
}
