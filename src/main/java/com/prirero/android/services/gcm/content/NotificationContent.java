/*
 * Jackson reads a push payload into a subclass chosen by its "notification_type" property, and
 * unknown or absent types give UndefinedNotificationContent. Because visible is true, the same
 * property also reaches setNotificationTypePersistent, which turns it into a NotificationType.
 * Auto-detection of fields and getters is off, so only the annotated members are bound.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes({
        // These names equal the NotificationType values, so the subclass Jackson picks and the
        // enum stored from the same property agree.
        @JsonSubTypes.Type(value = EventRemovalContent.class,
                name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class,
                name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class,
                name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class,
                name = "in_app_notification"),
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME,
        defaultImpl = UndefinedNotificationContent.class,
        visible = true
)
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    // One constant serves as the type-id property and as the setter's property name, keeping the
    // two in step.
    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    NotificationType notificationType;
    D data;

    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    @JsonProperty(NOTIFICATION_TYPE_PROPERTY_NAME)
    void setNotificationTypePersistent(String notificationType) {
        // A string no constant carries becomes UNDEFINED rather than failing the read.
        this.notificationType = NotificationType.fromValue(notificationType);
    }

    public D getData() {
        return data;
    }

    @JsonProperty(value = "data")
    void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NotificationContent{" +
                "notificationType=" + notificationType +
                ", data=" + data +
                ", eventId=" + getEventId() +
                ", personId=" + getPersonId() +
                '}';
    }

    // Base payload with no fields of its own; the type parameter D is bounded by it.
    public static class NotificationData {
        @Override
        public String toString() {
            return "NotificationData{}";
        }
    }
}
