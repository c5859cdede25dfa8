package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * An "in_app_notification" push (NotificationContent subtype): the name and data of an in-app notification, as the
 * postnotification function posts them (o.InAppNotificationAction broadcasts them to the screens).
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InAppNotificationData extends NotificationContent.NotificationData {

        @JsonProperty("name")
        private String notificationName;

        @JsonProperty("data")
        private HashMap<String, Object> notificationData = new HashMap<>();

        public String getNotificationName() {
            return notificationName;
        }

        public HashMap<String, Object> getNotificationData() {
            return notificationData;
        }

        @Override
        public String toString() {
            return "InAppNotificationData{name=" + notificationName + ", data=" + notificationData + '}';
        }
    }
}
