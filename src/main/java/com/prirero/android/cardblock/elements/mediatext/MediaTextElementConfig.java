/*
 * Jackson fills each field from the key in its @JsonProperty, and MediaTextElementPresenterImpl
 * reads the fields back through the getters. The class-level ignoreUnknown makes Jackson skip keys
 * it has no field for instead of failing, and the nested SideTitleAction carries the same setting.
 * Numbers are boxed so that an absent key stays null and the presenter can substitute its own
 * default.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.io.Serializable;

/**
 * Settings of a media-text card element. Absent keys stay null and the presenter supplies
 * defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTextElementConfig extends CardElementConfig {

    @JsonProperty("background_color")
    private String backgroundColor;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * Parsed by CardElementPosition.fromString; a result of UNKNOWN is shown as LEFT.
     */
    @JsonProperty("image_position")
    private String imagePosition;

    @JsonProperty("image_shape")
    private String imageShape;

    /**
     * Image width and height fall back to 48 dp when null or not positive, and the corner radius
     * falls back to 0.
     */
    @JsonProperty("image_width")
    private Integer imageWidth;

    @JsonProperty("image_height")
    private Integer imageHeight;

    @JsonProperty("image_corner_radius")
    private Integer imageCornerRadius;

    @JsonProperty("title")
    private String title;

    @JsonProperty("title_color")
    private String titleColor;

    @JsonProperty("title_size")
    private Integer titleSize;

    @JsonProperty("title_style")
    private String titleStyle;

    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;

    @JsonProperty("side_title")
    private String sideTitle;

    @JsonProperty("side_title_color")
    private String sideTitleColor;

    @JsonProperty("side_title_size")
    private Integer sideTitleSize;

    @JsonProperty("side_title_style")
    private String sideTitleStyle;

    /**
     * A parsed position of UNKNOWN becomes RIGHT, and the value is used only when side_title has
     * text.
     */
    @JsonProperty("side_title_position")
    private String sideTitlePosition;

    /**
     * Read independently of side_title: a present action enables the side title action even when
     * the side title text is empty.
     */
    @JsonProperty("side_title_action")
    private SideTitleAction sideTitleAction;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("subtitle_color")
    private String subtitleColor;

    @JsonProperty("subtitle_size")
    private Integer subtitleSize;

    @JsonProperty("subtitle_style")
    private String subtitleStyle;

    /**
     * Title and subtitle line limits reach the view as 0 when they are null or not positive.
     */
    @JsonProperty("subtitle_max_lines")
    private Integer subtitleMaxLines;

    public String getBackgroundColor() { return backgroundColor; }
    public String getImageUrl() { return imageUrl; }
    public String getImagePosition() { return imagePosition; }
    public String getImageShape() { return imageShape; }
    public Integer getImageWidth() { return imageWidth; }
    public Integer getImageHeight() { return imageHeight; }
    public Integer getImageCornerRadius() { return imageCornerRadius; }
    public String getTitle() { return title; }
    public String getTitleColor() { return titleColor; }
    public Integer getTitleSize() { return titleSize; }
    public String getTitleStyle() { return titleStyle; }
    public Integer getTitleMaxLines() { return titleMaxLines; }
    public String getSideTitle() { return sideTitle; }
    public String getSideTitleColor() { return sideTitleColor; }
    public Integer getSideTitleSize() { return sideTitleSize; }
    public String getSideTitleStyle() { return sideTitleStyle; }
    public String getSideTitlePosition() { return sideTitlePosition; }
    public SideTitleAction getSideTitleAction() { return sideTitleAction; }
    public String getSubtitle() { return subtitle; }
    public String getSubtitleColor() { return subtitleColor; }
    public Integer getSubtitleSize() { return subtitleSize; }
    public String getSubtitleStyle() { return subtitleStyle; }
    public Integer getSubtitleMaxLines() { return subtitleMaxLines; }

    /**
     * Jackson builds this from the "path" and "params" keys. params stays a raw JsonNode tree, so
     * any JSON shape passes through unchanged, and the presenter hands the whole object to the
     * view.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SideTitleAction implements MediaTextElementContract.MediaTextSideTitleAction, Serializable {

        /**
         * A fixed serialVersionUID lets Java serialization keep treating instances as the same
         * class when the class is recompiled.
         */
        private static final long serialVersionUID = 1L;

        @JsonProperty("path")
        private String actionPath;

        @JsonProperty("params")
        private JsonNode actionParams;

        @Override
        public String getActionPath() {
            return actionPath;
        }

        @Override
        public JsonNode getActionParams() {
            return actionParams;
        }
    }
}
