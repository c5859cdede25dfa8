package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An "event_removal" push: the event (eid/pid) to remove and the message to show afterwards. */
public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    /** The message shown once the event is removed (may be missing). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventRemovalData extends NotificationContent.NotificationData {

        @JsonProperty("post_removal_message")
        private MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        @Override
        public String toString() {
            return "EventRemovalData{postRemovalMessage=" + postRemovalMessage + '}';
        }
    }
}
