package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

/**
 * Deserialized when navtype is "list_nav": a searchable, filterable row list drawn plain, grouped
 * under section headers ("decoration": "grouped") or with an index ("indexed"), with its own texts
 * for an empty list ("nothing_found") and for a search without matches ("nothing_match").
 */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = 1L;

    private NavFragment.DecorationType decorationType = NavFragment.DecorationType.PlainDecoration;

    @JsonProperty("decoration")
    void setDecoration(String decoration) {
        if ("indexed".equals(decoration)) {
            decorationType = NavFragment.DecorationType.IndexedDecoration;
        } else if ("grouped".equals(decoration)) {
            decorationType = NavFragment.DecorationType.GroupedDecoration;
        } else {
            decorationType = NavFragment.DecorationType.PlainDecoration;
        }
    }

    public NavFragment.DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }
}
