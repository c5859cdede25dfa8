/*
 * Immutable view state for remote filters with hand-written value semantics: equality, hash and
 * text all cover the five properties, including the private error message. withSelectedFilters
 * derives a new state from an existing one.
 */
package app

class RemoteFiltersViewState(
    val loading: Boolean = false,
    private val error: String = "",
    val filters: Map<String, List<String>> = emptyMap(),
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFiltersViewState) return false

        if (loading != other.loading) return false
        if (error != other.error) return false
        if (filters != other.filters) return false
        if (selectedFilters != other.selectedFilters) return false
        if (expandAll != other.expandAll) return false

        return true
    }

    /**
     * Booleans count as 1 or 0 and each step multiplies by 31, so states that are equal under
     * equals always share a hash, as hash-based sets and maps need.
     */
    override fun hashCode(): Int {
        var result = if (loading) 1 else 0
        result = 31 * result + error.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + selectedFilters.hashCode()
        result = 31 * result + if (expandAll) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RemoteFiltersViewState(loading=$loading, error=$error, filters=$filters, " +
            "selectedFilters=$selectedFilters, expandAll=$expandAll)"
    }

    companion object {
        /**
         * A null selection keeps the old one: passing null to a state with {"a": ["x"]} selected
         * keeps that selection, while an empty map clears it.
         */
        fun withSelectedFilters(
            state: RemoteFiltersViewState,
            selectedFilters: Map<String, List<String>>?
        )
            = RemoteFiltersViewState(
                state.loading,
                state.error,
                state.filters,
                selectedFilters ?: state.selectedFilters,
                false // always collapse after selected filters are set
        )
    }
}
