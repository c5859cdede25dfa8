package o

/** Filter groups of a remote list, each with its values: the groups offered, or the values picked. */
data class FilterOptions(val values: Map<String, List<Any?>>)
