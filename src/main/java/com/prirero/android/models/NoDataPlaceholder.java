/*
 * Holds the empty-state content: title, description and button text stored as templates, plus the
 * navigation events listed under "on". JsonAutoDetect turns off getter and setter detection, so
 * Jackson binds only the annotated fields and never reads the rendered getters as properties. Each
 * text getter renders its template anew, with a RenderValues built without arguments.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable {

    @JsonProperty("title_text")
    String mTitleTemplate;
    @JsonProperty("subtitle_text")
    String mDescriptionTemplate;
    @JsonProperty("button_text")
    String mButtonCaptionTemplate;
    @JsonProperty("on")
    ArrayList<NavEvent> mNavEventSpecs;
    private static final long serialVersionUID = -1132188588867630959L;

    public String getTitle() {
        return TemplateRenderer.render(mTitleTemplate, new RenderValues());
    }

    public String getDescription() {
        return TemplateRenderer.render(mDescriptionTemplate, new RenderValues());
    }

    public String getButtonCaption() {
        return TemplateRenderer.render(mButtonCaptionTemplate, new RenderValues());
    }

    /**
     * Creates the list on first access when "on" was absent, so callers get an empty list instead
     * of null. Changes to the returned list persist in this object.
     */
    public ArrayList<NavEvent> getNavEventSpecs() {
        if (mNavEventSpecs == null) {
            mNavEventSpecs = new ArrayList<>();
        }
        return mNavEventSpecs;
    }
}
