package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/** A "display_notification" push: a chat message to show, or a script that handles it. */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    /** The conversation id (the notification's tag), the message and the scripts that go with it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MessageData extends NotificationContent.NotificationData {

        @JsonProperty("notification_id")
        private String notificationId;

        @JsonProperty("message")
        private MessageInfo message;

        @JsonProperty("notification_js_info")
        private AppScriptInfo notificationJsInfo;

        @JsonProperty("handle_message_js_info")
        private AppScriptInfo handleMessageJsInfo;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @Override
        public String toString() {
            return "MessageData{notificationId=" + notificationId + '}';
        }
    }
}
