/*
 * Builds and posts app notifications that open PrireRoActivity, and keeps the ids of chat-message
 * notifications so they can be cancelled together. showMessageNotification turns a MessageInfo,
 * plus optional event data, into a high-priority notification through buildMessageNotification and
 * createBuilder. It then records the id in the shared set and hands the notification to
 * postNotification, which on Android O and later registers a channel before calling notify.
 * resetMessageNotifications cancels every recorded id and empties the set, and both methods lock
 * on that set. runAppScript runs an AppScriptInfo through the app-scripts executor, optionally
 * adding one parameter first.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.givdemo15.R;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import o.MainApplication;
import o.Logger;
import o.AppServices;
import common.ExceptionReporter;
import androidx.core.app.NotificationCompat;

public final class NotificationHelper {

    /**
     * Log tag passed to Logger calls.
     */
    private static String TAG = "NotificationHelper";

    /** The ids of the chat-message notifications on show, for resetMessageNotifications. */
    private static final Set<Integer> messageNotificationIds = new HashSet<>();

    /**
     * Private so that the single instance comes from Holder.getInstance.
     */
    private NotificationHelper() {
    }

    /**
     * Wraps the legacy Notification priority constants; createBuilder also uses the value to add
     * sound for MAX or vibration for HIGH.
     */
    public enum Priority {

        MAX(Notification.PRIORITY_MAX),
        HIGH(Notification.PRIORITY_HIGH),
        DEFAULT(Notification.PRIORITY_DEFAULT),
        LOW(Notification.PRIORITY_LOW);

        final int value;

        Priority(final int value) {
            this.value = value;
        }

    }


    /**
     * A non-empty tag makes the id tag.hashCode(), so a later message with the same tag replaces
     * the earlier notification. Without a tag the id is the current time in whole seconds (5999 ms
     * gives 5), so two untagged posts within one second share an id. A null messageInfo is logged
     * and nothing is shown.
     */
    public void showMessageNotification(final String tag, final MessageInfo messageInfo, final AppScriptInfo appScript, final TargetEventInfo targetEventInfo) {
        if (messageInfo == null) {
            Logger.logError(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }
        // A null or empty tag gives null here, which selects the time-based id below.
        final Integer requestId = (!TextUtils.isEmpty(tag)) ? tag.hashCode() : null;

        Notification notification = buildMessageNotification(messageInfo, appScript, targetEventInfo).build();
        final Integer reqId = (requestId != null) ? requestId : (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // The set is shared with resetMessageNotifications, so adds and the cancel-and-clear loop
        // lock the same object; a repeated id is stored only once.
        synchronized (messageNotificationIds) {
            messageNotificationIds.add(reqId);
        }
        // reqId is never null here, so postNotification's own fallback id is not used on this
        // path.
        postNotification(reqId, notification);
    }

    /** Cancels the chat-message notifications on show (a conversation was opened). */
    public static void resetMessageNotifications() {
        // Holding the lock across the loop and clear() makes an id added concurrently wait until
        // the clear is done, so it is never cleared without being cancelled.
        NotificationManager notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (messageNotificationIds) {
            for (Integer id : messageNotificationIds) {
                notificationManager.cancel(id);
            }
            messageNotificationIds.clear();
        }
    }


    /**
     * Posts under requestId, or under the time in seconds when requestId is null; a null
     * notification is ignored.
     */
    public static void postNotification(final Integer requestId, final Notification notification) {


        if (notification == null) {
            return;
        }
        // Use default request ID
        Integer reqId = (requestId != null) ? requestId : (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        NotificationManager notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; the notification's channel id is also used as the
        // channel's visible name, with HIGH importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelKey = notification.getChannelId();
            NotificationChannel channel = new NotificationChannel(channelKey, notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Posting with the id of an active notification replaces it.
        notificationManager.notify(reqId, notification);
    }


    /**
     * Event id, person id, app script and message go into the tap intent's extras only when
     * targetEventInfo is present; otherwise the intent carries no extras.
     */
    private NotificationCompat.Builder buildMessageNotification(final MessageInfo messageInfo, final AppScriptInfo appScript, final TargetEventInfo targetEventInfo) {

        Bundle bundle = null;
        if (targetEventInfo != null) {
            bundle = new Bundle();
            bundle.putString("event_id", targetEventInfo.getEventId());
            bundle.putString("person_id", targetEventInfo.getPersonId());
            bundle.putSerializable("app_script", appScript);
            bundle.putSerializable("message_info", messageInfo);
        }

        return createBuilder(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(), bundle);
    }


    /**
     * Returns an unbuilt builder so callers can adjust it. It opens PrireRoActivity with the given
     * extras on the app's default channel, cancels itself when tapped, and shows the body as
     * ticker and expanded text.
     */
    public static NotificationCompat.Builder createBuilder(final Priority priority, final String title, final String body, final Bundle data) {

        final MainApplication context = MainApplication.instance;

        Intent notificationIntent = new Intent(context, PrireRoActivity.class);
        notificationIntent.setAction("com.prirero.android.notification");
        if (data != null) {
            notificationIntent.putExtras(data);
        }
        // PrireRoActivity is reused when it is already on top, instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code keeps each notification's PendingIntent distinct, so one
        // notification's extras do not replace another's.
        PendingIntent pending = PendingIntent.getActivity(context,
                new Random().nextInt(Integer.MAX_VALUE), // Random request code
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MainApplication.instance.getDefaultChannelId())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pending)
                .setSmallIcon(R.drawable.android_notification_icon_prirero)
                .setTicker(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setChannelId(MainApplication.instance.getDefaultChannelId())
                .setWhen(System.currentTimeMillis());

        // Before Android O this priority orders the notification; from O the channel importance
        // applies.
        builder.setPriority(priority.value);

        // Set default push notification sound.
        if (priority.value == Notification.PRIORITY_MAX) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else if (priority.value == Notification.PRIORITY_HIGH) {
            builder.setVibrate(new long[]{200, 200, 200, 200});
        }

        return builder;
    }


    /**
     * When both paramName and paramValue are non-null, the value is stored in the script's params
     * first, replacing any entry under that name. A null appScript throws; exceptions from the
     * executor are reported and not rethrown.
     */
    public static void runAppScript(AppScriptInfo appScript, String paramName, Object paramValue) {

        if (appScript == null) {
            throw new RuntimeException();
        }

        if (paramName != null && paramValue != null) {
            appScript.getParams().put(paramName, paramValue);
        }
        try {
            AppServices.appScriptsExecutor().executeAppScript(appScript);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

    }



    /**
     * The JVM creates INSTANCE when Holder is first initialized, so there is exactly one instance,
     * made on first use.
     */
    public static final class Holder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {

            return INSTANCE;
        }
    }
}
