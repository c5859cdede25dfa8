package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * One entry of a NavDoc's "toolbar": a button with a title or image, a fixed or flexible space,
 * or a segmented control whose "elements" are toolbar items too. "on" holds the tap events.
 */
public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        @JsonProperty("button")
        Button,
        @JsonProperty("image_button")
        ImageButton,
        @JsonProperty("space")
        Space,
        @JsonProperty("segmented_control")
        SegmentedControl
    }

    @JsonProperty("type")
    private ToolbarItemType itemType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private String image;

    @JsonProperty("width")
    private int width;

    @JsonProperty("on")
    private List<NavEvent> events;

    @JsonProperty("elements")
    private List<ToolbarItem> elements;

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public List<NavEvent> getEvents() {
        return events == null ? Collections.emptyList() : events;
    }

    public List<ToolbarItem> getElements() {
        return elements == null ? Collections.emptyList() : elements;
    }
}
