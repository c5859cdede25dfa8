package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One row of an enum list (the "el" and "header" entries of an "enum_nav"): rendered by its own
 * "render" block, "row_height" dp high (0: the row's natural height).
 */
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("row_height")
    private int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }
}
