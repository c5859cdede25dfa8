package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A button that runs an app script: its label, its icon and whether it shows as selected. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppScriptButton implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("label")
    private String label;

    @JsonProperty("icon_url")
    private String iconUrl;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("action")
    private AppScriptInfo action;

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
