package com.prirero.android.services.gcm.content;

/** A "live_app_script" push (NotificationContent subtype); its data carries nothing the app reads. */
public class LiveAppScriptContent extends NotificationContent<NotificationContent.NotificationData> {
}
