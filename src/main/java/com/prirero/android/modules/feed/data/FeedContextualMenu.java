/*
 * Jackson fills the menu from its document, ignoring unknown keys in both the menu and each entry.
 * The entry list starts empty, so a menu without "actions" has no entries, while the icon URL and
 * dismiss label stay null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The menu behind a post's menu icon: its entries, the icon and the dismiss label. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedContextualMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("actions")
    private List<MenuAction> actions = new ArrayList<>();

    @JsonProperty("icon_url")
    private String iconUrl;

    @JsonProperty("dismiss_label")
    private String dismissLabel;

    public List<MenuAction> getActions() {
        return actions;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDismissLabel() {
        return dismissLabel;
    }

    /** One menu entry: its label and the app script it runs. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MenuAction implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("label")
        private String label;

        @JsonProperty("path")
        private String path;

        /**
         * This has no default, so it is null when the key is missing, unlike the menu's empty
         * actions list.
         */
        @JsonProperty("params")
        private Map<String, Object> params;

        public String getLabel() {
            return label;
        }

        public String getPath() {
            return path;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
