package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/** The app script that loads the previous page of replies, with the label of its link. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadPreviousAction extends AppScriptInfo {

    @JsonProperty("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
