package app

import o.InjectableValues

class AgendaFiltersOpenEvent(
    listId: String,
) : InjectableValues(
        "agenda-filters-open",
        listId,
    )
