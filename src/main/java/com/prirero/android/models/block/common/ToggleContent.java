package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A toggle block: title and subtitle, whether it starts on, and whether it shows as a checkbox. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToggleContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("value")
    private boolean checked;

    @JsonProperty("checkbox")
    private boolean checkbox;

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckbox() {
        return checkbox;
    }
}
