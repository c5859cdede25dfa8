/*
 * Holds live-slides settings bound from JSON fields: poll interval, request timeout and the URL
 * template for the current slide. Unset numbers fall back to 2 and 30, and an empty template falls
 * back to the built-in one. The URL is rendered with the session id, and the settings count as
 * valid only when that id is non-empty.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import o.TemplateRenderer;

@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE,
	getterVisibility = JsonAutoDetect.Visibility.NONE,
	isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesSettings implements Serializable {
	private static final long serialVersionUID = -8266353928211793177L;

	/**
	 * getLiveSlidesUrl adds only session_id to the render values; this class does not set
	 * cloudinstanceurl or eid.
	 */
	private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";

	private static final int defaultRefreshInterval = 2;
	private static final int defaultTimeOutInterval = 30;

	@JsonProperty("refresh_interval")
	Integer mRefreshInterval;

	@JsonProperty("session_id")
	String mSessionId;

	@JsonProperty("session_url")
	String mLiveSlidesUrlTemplate;

	@JsonProperty("request_timeout")
	Integer mTimeOutToCancelRequest;

	public boolean isValid() {
		return !TextUtils.isEmpty(mSessionId);
	}

	public int getRefreshInterval() {
		// Only a missing or null "refresh_interval" uses the default. An explicit 0 from JSON is
		// kept as it is.
		return (mRefreshInterval != null ? mRefreshInterval : defaultRefreshInterval);
	}

	public Integer getTimeOutToCancelRequest() {
		// Although the return type is Integer, this never returns null.
		return (mTimeOutToCancelRequest != null ? mTimeOutToCancelRequest : defaultTimeOutInterval);
	}

	public String getLiveSlidesUrl() {
		// A null template and an empty one both select the default.
		String slidesUrlTemplate = (TextUtils.isEmpty(mLiveSlidesUrlTemplate)) ? defaultLiveSlidesUrlTemplate
				: mLiveSlidesUrlTemplate;
		final RenderValues renderValues = new RenderValues();
		// mSessionId is put in even when null, so callers should check isValid first.
		renderValues.put("session_id", mSessionId);

		return TemplateRenderer.render(slidesUrlTemplate, renderValues);
	}
}
