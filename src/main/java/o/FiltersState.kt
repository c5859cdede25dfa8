package o

/**
 * What the remote filters screen shows: whether options are loading, the options of each group, the
 * values picked in each group, and whether every group opens expanded.
 */
data class FiltersState(
    val loading: Boolean = false,
    val options: Map<String, List<String>> = emptyMap(),
    val selected: Map<String, List<String>?> = emptyMap(),
    val expandAll: Boolean = false
)
