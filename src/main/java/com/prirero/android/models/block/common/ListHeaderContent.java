/*
 * Holds the JSON content of a list header block. Keys other than "subtitle" and those BlockContent
 * maps are skipped rather than failing the read.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A list header: a title with a subtitle beside it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListHeaderContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }
}
