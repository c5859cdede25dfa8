/*
 * Holds the document id and revision, bound by Jackson to "_id" and "_rev". Unknown JSON fields
 * are ignored, and the class is Serializable.
 */
package com.prirero.android.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Base of the server's CouchDB-style documents: every document carries its "_id" (and "_rev" once
 * stored).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrireRoDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("_rev")
    protected String revision;

    /**
     * Jackson needs this no-argument constructor to build instances.
     */
    public PrireRoDocument() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRev() {
        return revision;
    }

    public void setRev(String rev) {
        this.revision = rev;
    }
}
