package com.prirero.android.services.gcm.content;

/** A push whose notification_type is missing or unknown (NotificationContent default subtype). */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
