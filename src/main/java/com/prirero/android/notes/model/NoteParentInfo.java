package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The document a note was written on, as the parent script answers: its title and the raw actions
 * ({method, params}). The runnable script actions are added to actions from those.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteParentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    public String title;

    @JsonProperty("actions")
    public List<Map<String, Object>> actionsData = new ArrayList<>();

    @JsonIgnore
    public List<AppScriptInfo> actions = new ArrayList<>();
}
