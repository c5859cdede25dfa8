package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/**
 * Deserialized when navtype is "newmeeting_nav": the new-meeting form. "meeting" pre-fills it when
 * an existing meeting is edited; "durations" is the document whose inline "ds" lists the durations;
 * with "search_on_demand" participants are searched instead of loaded up front.
 */
public class MeetingNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("meeting")
    private MeetingData meetingData;

    @JsonProperty("search_on_demand")
    private boolean searchOnDemand;

    @JsonProperty("durations")
    private NavDoc durationsList;

    /** Where the participants to choose from come from (its ds). */
    @JsonProperty("participants")
    private NavDoc participants;

    @JsonProperty("actions")
    private Actions actions;

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public boolean isSearchOnDemand() {
        return searchOnDemand;
    }

    public NavDoc getDurationsList() {
        return durationsList == null ? new NavDoc() : durationsList;
    }

    public NavDoc getParticipants() {
        return participants == null ? new NavDoc() : participants;
    }

    public Actions getActions() {
        return actions == null ? new Actions() : actions;
    }

    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("action_button")
        private AppScriptInfo actionButton;

        /** Deletes the meeting shown. */
        @JsonProperty("delete_button")
        private AppScriptInfo deleteButton;

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }

        public AppScriptInfo getActionButton() {
            return actionButton;
        }
    }
}
