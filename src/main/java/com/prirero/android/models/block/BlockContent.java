package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What a block shows ("content" of the block data). Each block type reads its own fields on top of
 * the title every block has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockContent implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String titleText;

    public String getTitleText() {
        return titleText;
    }
}
