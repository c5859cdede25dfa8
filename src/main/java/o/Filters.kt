package o

/**
 * A set of filters.
 */
internal data class Filters(val filters: Map<String, List<String>>)
