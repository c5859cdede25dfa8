package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

/**
 * Deserialized when navtype is "agenda_nav". Rows are described by its "render" block; its "ds" gives the day
 * pages (an app script, sent each day's page, the search text and the chosen filters). "calendar_ds" gives the
 * days (CalendarInfo) and "filters_ds" the filter categories.
 */
public class AgendaNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("calendar_ds")
    private DataSource calendarDataSource;

    @JsonProperty("filters_ds")
    private DataSource filtersDataSource;

    /** Null when the document has no "calendar_ds" (the agenda is then one page). */
    public SourceLoader getCalendarSourceLoader() {
        return calendarDataSource == null ? null : SourceLoader.forDataSource(calendarDataSource, getId());
    }

    /** Null when the document has no "filters_ds" (the agenda then offers no filters). */
    public SourceLoader getFiltersSourceLoader() {
        return filtersDataSource == null ? null : SourceLoader.forDataSource(filtersDataSource, getId());
    }
}
