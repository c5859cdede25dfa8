/*
 * Content for text blocks, read by Jackson. Each of the five strings is null when its key is
 * absent, and TextBlockCreator passes each one through optionalRender before it shows or hides the
 * matching view.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A text block: body and subtitle under the title, a title image and images on either side. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("body")
    private String bodyText;

    @JsonProperty("subtitle")
    private String subtitleText;

    @JsonProperty("title_image")
    private String titleImageUri;

    /**
     * The left and right images have separate keys, so either one may be set without the other.
     */
    @JsonProperty("left_image")
    private String leftImageUri;

    @JsonProperty("right_image")
    private String rightImageUri;

    public String getBodyText() {
        return bodyText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
