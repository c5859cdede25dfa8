/*
 * Describes one action-bar button, bound from JSON by its annotated fields only, because getter
 * and setter auto-detection is off. A button is valid only when "type" is exactly "button". Its
 * title template is rendered on each getTitle call, and "on" lists the navigation events it fires.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.List;

import o.TemplateRenderer;

@JsonAutoDetect(setterVisibility=JsonAutoDetect.Visibility.NONE,
	getterVisibility=JsonAutoDetect.Visibility.NONE,
	isGetterVisibility=JsonAutoDetect.Visibility.NONE)
public class ActionBarButtonData implements Serializable {
	private static final long serialVersionUID = -1719121215824605273L;

	private static final String validButtonType = "button";

	@JsonProperty("type")
	String mType;

	@JsonProperty("title")
	String mTitleTemplate;

	@JsonProperty("on")
	List<NavEvent> mNavEventSpecs;

	public boolean isValid() {
		// The constant is the receiver, so a missing "type" gives false instead of throwing.
		return validButtonType.equals(mType);
	}

	public String getTitle() {
		return TemplateRenderer.render(mTitleTemplate, new RenderValues());
	}

	public List<NavEvent> getNavEventSpecs() { return mNavEventSpecs; }
}
