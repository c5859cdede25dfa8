package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** An edit text block: the hint shown while empty and the text it starts with. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HintEditTextContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("hint")
    private String hint;

    @JsonProperty("value")
    private String value;

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }
}
