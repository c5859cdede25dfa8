/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Each message with data
 * is copied into a Bundle, then routed to one handler: a typed handler when a json_content payload
 * parses to a known notification type, otherwise the raw handler with the whole Bundle. A new
 * token triggers a device status update and re-registration of all push registrations.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService as MessagingServiceBase
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import o.EventRemovalNotificationHandler as EventRemovalHandler
import o.InAppNotificationAction as InAppNotificationHandler
import o.LiveAppScriptHandler
import o.Logger.debug as logDebug
import o.NewMessageHandler as DisplayMessageHandler
import o.NotificationHandler
import o.PushRegistration
import app.RawNotificationHandler
import app.RawNotificationHandler as DefaultNotificationHandler

class PushMessagingService : MessagingServiceBase() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logDebug("FCM message received " + remoteMessage.getData())
        val data = remoteMessage.getData()
        // Messages without data entries produce no handler at all.
        if (data.isEmpty()) return


        // Every data value is already a String, so each entry maps to putString.
        val notification = Bundle()
        for ((key, value) in remoteMessage.getData()) {
            notification.putString(key, value)
        }

        val handler: NotificationHandler<*>

        val jsonString = notification.getString("json_content")
        if (jsonString != null) {
            val content = NotificationHandler.parseContent(jsonString)
            handler = when (content.getNotificationType()){
                NotificationType.EVEN_REMOVAL -> EventRemovalHandler(content as EventRemovalContent)
                NotificationType.LIVE_APP_SCRIPT -> LiveAppScriptHandler(content as LiveAppScriptContent)
                NotificationType.DISPLAY_NOTIFICATION -> DisplayMessageHandler(content as DisplayMessageContent)
                NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(content as InAppNotificationContent)
                else -> DefaultNotificationHandler(notification)
            }
        } else {
            handler = RawNotificationHandler(notification)
        }

        handler.handle()

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DeviceStatus.updateDeviceStatusDocument()
        // The events' registrations are sent again (o.PushRegistration)
        PushRegistration.reregisterAll()
        logDebug("FCM token received: " + token)
    }

    /**
     * Overridden with public visibility so code outside the service can call it; the body only
     * delegates.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    /**
     * This and the two following overrides only delegate to the base service.
     */
    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
