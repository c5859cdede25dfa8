/*
 * Stores a recipient's id, token, search, name and sender as templates and renders them on demand.
 * The map constructor wraps the keys in RenderValues and reads the five templates from properties.
 * The id/token constructor keeps both raw strings, leaves the other templates and the render
 * values null, and presets the search cache to the token.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.TemplateRenderer;

/**
* Holds the templates of a recipient's keys (pid, token, search, name, sender)
* and renders them against the given map data.
*
* The search target is exposed through toString().
*/
public class Recipient {

	protected String idTemplate;
	protected String tokenTemplate;
	protected String searchTemplate;
	protected String nameTemplate;
	protected String senderTemplate;

    private RenderValues localRenderValues;
    /**
     * Caches the search string on the first toString call, so later calls do not render again.
     */
    private String cachedSearchString;

	public Recipient(Map<String, Object> keys, Map<String, Object> properties){
        localRenderValues = new RenderValues(keys);

        // Each value is cast to String, so a non-string entry throws ClassCastException. A missing
        // key leaves that template null.
        idTemplate = (String) properties.get("pid");
        searchTemplate = (String) properties.get("search");
        tokenTemplate = (String) properties.get("token");
        nameTemplate = (String) properties.get("name");
        senderTemplate = (String) properties.get("sender");
	}

    /**
     * localRenderValues is not set here and stays null for every getter.
     */
    public Recipient(String id, String token){
        idTemplate = id;
        tokenTemplate = token;
        // Presetting the cache makes toString return the token directly, so the null search
        // template is never rendered for this kind of recipient.
        cachedSearchString = token;
    }

    public String getId() {
        return TemplateRenderer.render(idTemplate, localRenderValues);
    }

    public String getToken() {
        return TemplateRenderer.render(tokenTemplate, localRenderValues);
    }

    public String getName() {
        return TemplateRenderer.render(nameTemplate, localRenderValues);
    }

    public String getSenderName(){
        return TemplateRenderer.render(senderTemplate, localRenderValues);
    }

    private String getSearchTarget(){
        return TemplateRenderer.render(searchTemplate, localRenderValues);
    }

    @Override
    public String toString() {
        // If rendering yields null, the cache stays null and the next call renders again.
        if (cachedSearchString == null) cachedSearchString = getSearchTarget();
        return cachedSearchString;
    }

}
