/*
 * Carries what a document viewer screen reads: which document to load and from where, and which
 * viewer features are on. Jackson fills the fields, and the flags that start as true keep their
 * feature on unless the document turns it off. The getters turn the annotation list and the
 * live-feature maps into yes/no answers.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * Deserialized when navtype is "document_nav": a PDF shown with the viewer features this document
 * turns on or off. "annotations" lists the annotation kinds the user may add ("highlight", "note" ...).
 */
public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    /** Where the document's file is downloaded from. */
    @JsonProperty("url")
    private String url;

    @JsonProperty("annotations")
    private List<String> annotations;

    @JsonProperty("page_bar")
    private boolean pageBarEnabled = true;

    @JsonProperty("text_search")
    private boolean textSearchEnabled = true;

    @JsonProperty("file_sharing")
    private boolean fileSharingEnabled = true;

    @JsonProperty("portrait_only")
    private boolean portraitOnly;

    @JsonProperty("live_slides")
    private Map<String, Object> liveSlides;

    @JsonProperty("live_voting")
    private Map<String, Object> liveVoting;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getUrl() {
        return url;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    /**
     * Any non-empty "annotations" list counts, whatever kinds it names, and a missing or empty
     * list turns annotations off.
     */
    public boolean isAnyAnnotationsAllowed() {
        return annotations != null && !annotations.isEmpty();
    }

    /**
     * Matches the exact string "highlight". A list holding only "note" allows annotations but not
     * highlights.
     */
    public boolean isHighlightAnnotationsAllowed() {
        return annotations != null && annotations.contains("highlight");
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }

    /**
     * Only the map's presence matters, so even an empty "live_slides" object turns the feature on,
     * and the same holds for live voting below.
     */
    public boolean isLiveSlidesEnabled() {
        return liveSlides != null;
    }

    public boolean isLiveVotingEnabled() {
        return liveVoting != null;
    }
}
