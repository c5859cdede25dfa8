/*
 * Jackson fills each field from the key in its @JsonProperty, and the getters return the values
 * unchanged. Size and line count are boxed, so an absent key reads as null rather than 0.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * Settings of a text card element. Absent keys stay null and the presenter supplies defaults.
 */
public class TextElementConfig extends CardElementConfig {

    @JsonProperty("text")
    private String text;

    @JsonProperty("size")
    private Integer size;

    @JsonProperty("color")
    private String color;

    @JsonProperty("style")
    private String style;

    @JsonProperty("alignment")
    private String alignment;

    @JsonProperty("max_num_of_lines")
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    /**
     * Returns the boxed value as parsed; unboxing a null here throws, so check it first.
     */
    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
