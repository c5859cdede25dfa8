/*
 * Turns an in-app notification's name and payload into an intent. LocalBroadcastManager sends it,
 * so only receivers in this app's process see it.
 */
package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent

class InAppNotificationAction constructor(notificationContent: InAppNotificationContent)
    : NotificationAction<InAppNotificationContent.InAppNotificationData>(notificationContent) {

    override fun execute() {
        val data = content.data
        val intent = InAppNotificationIntent(data.notificationName,
                data.notificationData as HashMap<String, *>)
        LocalBroadcastManager.getInstance(MainApplication.context).sendBroadcast(intent)
    }
}
