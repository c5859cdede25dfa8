/*
 * Content for an attachment picker, read by Jackson: the media already attached, the picker icons,
 * the allowed types, the longest video and the labels of the remove button. Only url has a setter;
 * every other field is fixed once it has been read.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;

/**
 * An attachment block: the photo or video already attached (url), the picker icons, the media
 * types and video length allowed, and the labels of the remove button.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentContent extends BlockContent {

    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("gallery_icon_url")
    private String galleryIconUrl;

    @JsonProperty("camera_icon_url")
    private String cameraIconUrl;

    /**
     * Starts as an empty list, so a missing key gives no types rather than null. The getter
     * returns this same list, so any change a caller makes shows here.
     */
    @JsonProperty("supported_types")
    private ArrayList<String> supportedTypes = new ArrayList<>();

    /** Seconds. */
    @JsonProperty("video_max_length")
    private int videoMaxLength;

    /**
     * The labels start as empty strings, so they are null only if the JSON sends null.
     */
    @JsonProperty("remove_label")
    private String removeLabel = "";

    @JsonProperty("remove_photo_label")
    private String removePhotoLabel = "";

    @JsonProperty("remove_video_label")
    private String removeVideoLabel = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGalleryIconUrl() {
        return galleryIconUrl;
    }

    public String getCameraIconUrl() {
        return cameraIconUrl;
    }

    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Zero when the key is absent, since the int field has no default.
     */
    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    public String getRemoveLabel() {
        return removeLabel;
    }

    public String getRemovePhotoLabel() {
        return removePhotoLabel;
    }

    public String getRemoveVideoLabel() {
        return removeVideoLabel;
    }
}
