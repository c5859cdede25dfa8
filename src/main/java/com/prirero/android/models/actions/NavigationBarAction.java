/*
 * Model for a navigation bar action filled by Jackson. "title" and "action_key" bind straight to
 * fields, while "icon_url" goes through setIconUrl, which renders the incoming string as a
 * template before storing it. isExecuting is not bound to JSON and only changes through
 * setExecuting.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import o.TemplateRenderer;

public class NavigationBarAction extends AppScriptInfo {

    private static final long serialVersionUID = 9009730267575825293L;

    @JsonProperty("title")
    private String title;

    @JsonProperty("action_key")
    private String actionKey;

    private String iconUrl;

    private boolean isExecuting = false;

    public NavigationBarAction() {
    }

    public boolean isExecuting() {
        return isExecuting;
    }

    public void setExecuting(boolean executing) {
        isExecuting = executing;
    }

    public String getIconUrl() {
        return iconUrl;
    }
    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        // A new RenderValues is built on each call, so the stored URL is the rendered result at
        // the time the setter ran, not the raw template.
        RenderValues v = new RenderValues();
        this.iconUrl = TemplateRenderer.render(iconUrl, v);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionKey() {
        return actionKey;
    }

}
