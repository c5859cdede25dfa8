/*
 * Jackson fills the two strings and ignores unknown keys; either stays null when its key is
 * missing.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The feed a post was made in, shown as "<preposition> <name>". */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("preposition")
    private String preposition;

    @JsonProperty("name")
    private String name;

    public String getPreposition() {
        return preposition;
    }

    public String getName() {
        return name;
    }
}
