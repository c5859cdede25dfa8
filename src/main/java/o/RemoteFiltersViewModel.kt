package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The remote filters screen of a remote list: the groups and options come from the doc's
 * "remote_ds_filters" ({path, filters}); the picks are kept for the list under its "remote_ds" path
 * in [FilterStore] when the screen is left.
 */
class RemoteFiltersViewModel(
    navDoc: NavDoc,
    private val repository: FilterRepository = FilterStore.repository
) : ViewModel() {

    private val filterPath = navDoc.remoteDsFilters?.get("path") as? String ?: ""
    private val remotePath = navDoc.remoteDs?.get("path") as? String ?: ""

    /** The picks when the screen opened. */
    private val stored: Map<String, List<String>> = picksOf(repository.options.value[remotePath])
    private val picks: MutableMap<String, MutableList<String>> =
        stored.mapValuesTo(LinkedHashMap()) { it.value.toMutableList() }

    private val mutableState = MutableStateFlow(FiltersState(loading = true, selected = stored))
    val state: StateFlow<FiltersState> = mutableState.asStateFlow()

    /** True once the picks kept for the list differ from those the screen opened with. */
    var selectionsChanged: Boolean = false
        private set

    init {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val groups = navDoc.remoteDsFilters?.get("filters") as? List<String>
            val options = if (groups == null) null else repository.fetchOptions(filterPath, groups)
            mutableState.value = FiltersState(
                loading = false,
                options = options?.values?.mapValues { entry -> entry.value.mapNotNull { it?.toString() } } ?: emptyMap(),
                selected = picks.mapValues { entry -> entry.value.toList() },
                expandAll = true
            )
        }
    }

    /** A tap on a group header: the group's picks are cleared. */
    fun selectGroup(groupName: String) {
        picks.remove(groupName)
        publish()
    }

    /** A tap on an option: picked when it was not, unpicked when it was. */
    fun selectChild(groupName: String, childName: String) {
        val group = picks.getOrPut(groupName) { mutableListOf() }
        if (!group.remove(childName)) {
            group.add(childName)
        }
        if (group.isEmpty()) {
            picks.remove(groupName)
        }
        publish()
    }

    /** Keeps the picks for the list. */
    fun addSelectionsToFilterStore() {
        val kept = picks.mapValues { it.value.toList() }
        selectionsChanged = kept != stored
        repository._options.update { it + (remotePath to FilterOptions(kept)) }
    }

    /** Drops every pick, also those kept for the list. */
    fun resetSelections() {
        picks.clear()
        publish()
        addSelectionsToFilterStore()
    }

    private fun publish() {
        mutableState.update { it.copy(selected = picks.mapValues { entry -> entry.value.toList() }) }
    }

    class Factory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RemoteFiltersViewModel(navDoc) as T
    }

    companion object {
        /** The picks of [options] as group to option names. */
        @JvmStatic
        fun picksOf(options: FilterOptions?): Map<String, List<String>> =
            options?.values?.mapValues { entry -> entry.value.mapNotNull { it?.toString() } } ?: emptyMap()
    }
}
