package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An event the account is invited to. Title and subtitle are kept as sent (a localized map or a
 * text) and localized when shown; dates are epoch seconds. An invitation may carry further
 * invitations (for example sub-events).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("eid")
    public String eid;

    @JsonProperty("pid")
    public String pid;

    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("nodeUrl")
    public String nodeUrl;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("start_date")
    public long startDate;

    @JsonProperty("end_date")
    public long endDate;

    @JsonProperty("timezone")
    public String timezone;

    @JsonProperty("venue")
    public Map<String, Object> venue;

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("stage")
    public String stage;

    @JsonProperty("invitations")
    public List<Invitation> invitations;
}
