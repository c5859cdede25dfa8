/*
 * Holds what the scanner screen reads from its document: the scripts to run for a scan and on
 * dismiss, the user's QR code as text or as an image URL, which tab opens first, and a map of
 * initial content. getActions never returns null, because a missing "actions" becomes an Actions
 * whose scripts are null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * Deserialized when navtype is "scanner_nav": a code scanner whose reads go to the "scan" app
 * script, with an optional QR code of the user shown as a second tab.
 */
public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("actions")
    private Actions actions;

    @JsonProperty("qr")
    private String qr;

    @JsonProperty("qr_image_url")
    private String qrImageUrl;

    @JsonProperty("qr_code_first")
    private boolean qrCodeFirst;

    @JsonProperty("initial_content_to_expand")
    private Map<String, Object> initialContentToExpand;

    public Actions getActions() {
        return actions == null ? new Actions() : actions;
    }

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    public Map<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    /**
     * Either script is null when its key is missing, so callers check each one before running it.
     */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("scan")
        private AppScriptInfo scan;

        @JsonProperty("dismiss")
        private AppScriptInfo dismiss;

        public AppScriptInfo getScan() {
            return scan;
        }

        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }
}
