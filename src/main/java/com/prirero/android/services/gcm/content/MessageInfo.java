package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The text of a pushed chat message, as shown in its notification. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String title;

    @JsonProperty("body")
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
