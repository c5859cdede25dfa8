/*
 * Content for image blocks, read by Jackson with unknown keys ignored; neither field has a
 * default, so a missing key leaves it null.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An image block: the image and its content description. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    /**
     * Read from the JSON key "image".
     */
    @JsonProperty("image")
    private String imageUri;

    @JsonProperty("content_description")
    private String contentDescription;

    public String getImageUri() {
        return imageUri;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
