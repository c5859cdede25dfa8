/*
 * Holds one feed attachment as Jackson reads it: unknown JSON keys are skipped and the object can
 * be Java-serialized. Equality and hashing look only at the three display texts.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/** A file or link attached to a feed post: title, subtitle, icon and the script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedAttachment implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String title;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("icon_url")
    private String iconUrl;

    @JsonProperty("action")
    private AppScriptInfo action;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes exactly means a subclass instance never equals a plain FeedAttachment.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedAttachment that = (FeedAttachment) o;
        // The action is left out, so two attachments that differ only in their action compare
        // equal.
        return Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(iconUrl, that.iconUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal attachments hash alike.
        return Objects.hash(title, subtitle, iconUrl);
    }
}
