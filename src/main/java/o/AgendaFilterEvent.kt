/*
 * Records analytics events for agenda filtering. The init block attaches a FilterBuilder for the
 * list id and copies onto it only the optional values that were passed.
 */
package o

open class AgendaFilterEvent(
    agendaFilterEventName: String,
    private val listId: String,
    private val hasBeenApplied: Boolean? = null,
    private val filters: String? = null,
    private val query: String? = null
) : AnalyticsEvent(agendaFilterEventName) {
    init {
        FilterBuilder(listId).apply {
            addProperty(this)
            // A null argument leaves that builder field unset, so the clear event sets only the
            // list id.
            hasBeenApplied?.let { applied = it }
            filters?.let { this.filters = it }
            query?.let { value = it }
        }
    }

    /**
     * Overloads are picked by argument type: a Boolean second argument means close, and a String
     * second argument means search.
     */
    open class Action : AgendaFilterEvent {
        constructor(listId: String) : super("agenda-filters-clear", listId)

        constructor(listId: String, hasBeenApplied: Boolean, filters: String?) : super(
            "agenda-filters-close",
            listId,
            hasBeenApplied,
            filters
        )

        constructor(listId: String, query: String, filters: String?) : super(
            "agenda-search",
            listId,
            query = query,
            filters = filters
        )
    }
}
