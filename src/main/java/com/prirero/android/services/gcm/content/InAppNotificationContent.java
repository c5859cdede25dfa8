package com.prirero.android.services.gcm.content;

/** An "in_app_notification" push (NotificationContent subtype); its data carries nothing the app reads. */
public class InAppNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
