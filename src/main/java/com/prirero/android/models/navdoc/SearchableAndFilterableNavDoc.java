package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.List;

/**
 * A row list that can be searched ("search") and filtered ("filters"). "search_term" pre-fills the
 * search field; "header_filter" shows the filters above the rows. "nothing_found" and "nothing_match"
 * are the texts of an empty list and of a search without matches.
 */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("filters")
    private List<FilterSettings> filterSettings;

    @JsonProperty("search")
    private boolean searchable;

    @JsonProperty("search_term")
    private String searchTerm;

    @JsonProperty("search_template")
    private String searchTemplate;

    @JsonProperty("header_filter")
    private boolean headerFilter;

    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;

    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public boolean showHeaderFilter() {
        return headerFilter;
    }

    /** The texts of an empty list. */
    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    /** The texts of a search or filter without matches. */
    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
