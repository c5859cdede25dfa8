/*
 * Adds the comment's own fields on top of TopLevelFeedContent, and CommentBlockCreator shows each
 * of them.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed comment: the author (title) with avatar, company and position, the message and an image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("avatar_url")
    private String avatarUrl;

    @JsonProperty("message")
    private String message;

    /**
     * Read from the "image_url" key, as the other feed contents are. CommentBlockCreator hides the
     * image container when this is null or empty.
     */
    @JsonProperty("image_url")
    private String commentImageUrl;

    /**
     * Company and position join the time in the info line and are dropped when empty.
     */
    @JsonProperty("company")
    private String company;

    @JsonProperty("position")
    private String position;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
