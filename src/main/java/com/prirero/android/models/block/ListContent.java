package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A list block: the title and the text of the button on the right. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("right_button")
    private String rightButtonText;

    public String getRightButtonText() {
        return rightButtonText;
    }
}
