package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.TemplateRenderer;

/**
 * One entry of a list's "filters": its title, and either fixed "values" or a "value" template
 * rendered against each row (several choices separated by "separator"). A "reset" entry is the
 * "reset all" pseudo-filter.
 */
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String titleTemplate;

    @JsonProperty("collapsed")
    private boolean collapsed;

    @JsonProperty("reset")
    private boolean reset;

    @JsonProperty("values")
    private List<String> predefinedValues;

    @JsonProperty("value")
    private String valueTemplate;

    @JsonProperty("separator")
    private String separator = ",";

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isReset() {
        return reset;
    }

    public List<String> getPredefinedValues() {
        return predefinedValues == null ? Collections.emptyList() : predefinedValues;
    }

    /**
     * The choices one row offers: the value template rendered with the row's values, split at the
     * separator, trimmed, without empty parts. A new list the caller may change.
     */
    public List<String> getRenderedFilterChoiceValuesForRow(Object rowValues) {
        final List<String> choices = new ArrayList<>();
        if (valueTemplate == null) {
            return choices;
        }
        final String rendered = TemplateRenderer.render(valueTemplate, rowValues);
        if (rendered == null) {
            return choices;
        }
        for (String part : separator.isEmpty() ? new String[]{rendered} : rendered.split(java.util.regex.Pattern.quote(separator))) {
            final String choice = part.trim();
            if (!choice.isEmpty() && !choices.contains(choice)) {
                choices.add(choice);
            }
        }
        return choices;
    }
}
