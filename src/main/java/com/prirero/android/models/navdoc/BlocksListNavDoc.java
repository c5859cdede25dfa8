/*
 * Holds the layout settings that a blocks list screen reads from its document: pull-to-refresh,
 * search, a header image, column counts per orientation, padding and a divider. Jackson fills the
 * fields by their JSON keys. The field initializers supply the defaults when a key is missing, and
 * the nested classes hold the grouped settings.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Deserialized when navtype is "blocks_list_nav": a feed of blocks loaded from its "ds", laid out
 * in columns, with an optional parallax header image.
 */
public class BlocksListNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as true, so pull-to-refresh stays on unless the document sets the key to false.
     */
    @JsonProperty("pull_to_refresh")
    private boolean pullToRefreshEnabled = true;

    @JsonProperty("searchable")
    private boolean searchable;

    /**
     * Null when the document has no "parallax_header", and getParallaxHeader returns it as is.
     */
    @JsonProperty("parallax_header")
    private ParallaxHeader parallaxHeader;

    /**
     * Both column counts start at 1, a single column, when their key is absent. The values are
     * passed on as read, with no check that they are positive.
     */
    @JsonProperty("portrait_columns")
    private int portraitColumnCount = 1;

    @JsonProperty("landscape_columns")
    private int landscapeColumnCount = 1;

    @JsonProperty("landscape_column_thin")
    private boolean landscapeColumnThin;

    @JsonProperty("list_padding")
    private ListPadding listPadding;

    @JsonProperty("list_divider")
    private ListDivider listDivider;

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    /**
     * When the key is absent, each call returns a new ListPadding with both sides at 0, so this
     * never returns null.
     */
    public ListPadding getListPadding() {
        // No padding when "list_padding" is absent.
        return listPadding == null ? new ListPadding() : listPadding;
    }

    /**
     * Unlike the padding, this may return null: there is no divider when "list_divider" is absent.
     */
    public ListDivider getListDivider() {
        return listDivider;
    }

    public static class ParallaxHeader implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** Space around the blocks, in dp. */
    public static class ListPadding implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("horizontal")
        private int horizontal;

        @JsonProperty("vertical")
        private int vertical;

        public int getHorizontal() {
            return horizontal;
        }

        public int getVertical() {
            return vertical;
        }
    }

    /** A line drawn between blocks: its color and its height in dp. */
    public static class ListDivider implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("color")
        private String color;

        /**
         * A divider that gives only a color is 1 dp high.
         */
        @JsonProperty("height")
        private int height = 1;

        public String getColor() {
            return color;
        }

        public int getHeight() {
            return height;
        }
    }
}
