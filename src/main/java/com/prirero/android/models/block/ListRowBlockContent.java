/*
 * Content of one list row, whether it comes from a block_list_row block or from the rows a list
 * block loads as ListRowBlockInfo.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A list row: title, subtitle and an image on the right. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListRowBlockContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    /**
     * Neither field has a default, so a row without "subtitle" or "right_image" keeps null here.
     */
    @JsonProperty("subtitle")
    private String subtitleText;

    @JsonProperty("right_image")
    private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
