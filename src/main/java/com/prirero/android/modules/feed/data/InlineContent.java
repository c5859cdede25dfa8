/*
 * Adds to BaseFeedContent the avatar, message and image URL that InlineBlockCreator shows, plus an
 * image aspect ratio and a video URL.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A reply shown inside a post: the author (title) with avatar, the message, an image or a video. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent extends BaseFeedContent {

    private static final long serialVersionUID = 1L;

    /**
     * When this is empty or null, InlineBlockCreator does not load the avatar view.
     */
    @JsonProperty("avatar_url")
    private String avatarUrl;

    @JsonProperty("message")
    private String message;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * This is a primitive, so a missing key leaves 0.0 rather than null.
     */
    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;

    @JsonProperty("video_url")
    private String videoUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
