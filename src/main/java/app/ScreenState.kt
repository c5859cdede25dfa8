package app

/**
 * What a list screen shows at one moment: loading, the data once built, and whether a sync (isSyncing: started from
 * the menu's sync row) or a pull-to-refresh (isRefreshing) is running.
 */
data class ScreenState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val isSyncing: Boolean = false,
    val isRefreshing: Boolean = false
)
