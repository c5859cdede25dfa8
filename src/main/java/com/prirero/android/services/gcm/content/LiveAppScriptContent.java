package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/** A "live_app_script" push: a script to run in the event, and the message shown while it is not active. */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    /** The script to run and the notification text for an event that is not the active one. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LiveAppScriptsData extends NotificationContent.NotificationData {

        @JsonProperty("non_active_event_message")
        private MessageInfo nonActiveEventMessage;

        @JsonProperty("app_script_info")
        private AppScriptInfo appScriptInfo;

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        @Override
        public String toString() {
            return "LiveAppScriptsData{appScriptInfo=" + appScriptInfo + '}';
        }
    }
}
