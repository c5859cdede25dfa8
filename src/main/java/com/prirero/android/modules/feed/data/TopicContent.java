/*
 * Jackson reads the topic's two own fields. TopicBlockCreator collapses a description over 200
 * characters and hides the image container when the image URL is null or empty.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed topic: title, description and an image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContent extends TopLevelFeedContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("description")
    private String description;

    @JsonProperty("image_url")
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
