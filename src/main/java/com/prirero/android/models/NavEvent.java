/*
 * Maps one "on" entry to a typed event, with the JSON event names bound to enum constants through
 * annotations.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of a navdoc's (or a function's) "on" list: {"event": "tap", "target": "prirero://..."}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavEvent implements Serializable {

    /**
     * The JSON name "failure" reads as the constant Fail, and "lastpagetap" as LastPageTap.
     */
    public enum NavEventType {
        @JsonProperty("tap") Tap,
        @JsonProperty("success") Success,
        @JsonProperty("failure") Fail,
        @JsonProperty("lastpagetap") LastPageTap
    }

    /**
     * These fields are package-private with no setters, so Jackson fills them directly.
     */
    @JsonProperty("event")
    NavEventType type;

    @JsonProperty("target")
    String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
