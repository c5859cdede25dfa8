/*
 * Jackson fills the fields from the nav document's keys, and the getters hand them out. When their
 * keys are absent, the two maps come back as an empty map, and the redirect flag reads false.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

/**
 * Deserialized when navtype is "webview_nav", "mail_nav" or "scan_nav": a page loaded from "url"
 * with the given request headers. A "live_stream_id" opens the virtual session instead.
 */
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("headers")
    private Map<String, Object> requestHeaders;

    @JsonProperty("params")
    private Map<String, Object> pageParams;

    @JsonProperty("live_stream_id")
    private String liveStreamId;

    @JsonProperty("video_breakout_id")
    private String videoBreakoutId;

    /**
     * This is a primitive, so a document without this key yields false.
     */
    @JsonProperty("webview_redirect_allowed")
    private boolean webviewRedirectAllowed;

    public String getUrl() {
        return url;
    }

    /**
     * Collections.emptyMap() is immutable, so a caller may read a missing header map but must not
     * add to it.
     */
    public Map<String, Object> getRequestHeaders() {
        return requestHeaders == null ? Collections.emptyMap() : requestHeaders;
    }

    public Map<String, Object> getPageParams() {
        return pageParams == null ? Collections.emptyMap() : pageParams;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getVideoBreakoutId() {
        return videoBreakoutId;
    }

    public boolean getWebviewRedirectAllowed() {
        return webviewRedirectAllowed;
    }
}
