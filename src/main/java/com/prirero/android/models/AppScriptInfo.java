package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A server-side app script to run: {"path": "chats/start-video-call", "params": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppScriptInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("path")
    private String path;

    @JsonProperty("params")
    private Map<String, Object> params;

    public AppScriptInfo() {
    }

    public AppScriptInfo(String path, Map<String, ?> params) {
        this.path = path;
        this.params = params == null ? null : new HashMap<>(params);
    }

    public static AppScriptInfo fromPathAndParams(String path, Map<String, ?> params) {
        return new AppScriptInfo(path, params);
    }

    /** A copy with its own params map, so the copy's params can change without touching the original. */
    public static AppScriptInfo clone(AppScriptInfo info) {
        return new AppScriptInfo(info.path, info.params == null ? new HashMap<>() : info.params);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** A new mutable copy of params (empty when there are none). */
    public Map<String, Object> cloneParams() {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
