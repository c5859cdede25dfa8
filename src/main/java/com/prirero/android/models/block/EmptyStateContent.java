package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An empty state block: an image above the title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
