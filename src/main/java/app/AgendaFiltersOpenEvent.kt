/*
 * Defines an agenda event tagged "agenda-filters-open" for one list id.
 */
package app

import o.AgendaFilterEvent as InjectableValues

class AgendaFiltersOpenEvent(
    listId: String,
) : InjectableValues(
        "agenda-filters-open",
        listId,
    )
