package com.prirero.android.services.gcm.content;

/** An "event_removal" push (NotificationContent subtype); its data carries nothing the app reads. */
public class EventRemovalContent extends NotificationContent<NotificationContent.NotificationData> {
}
