package app

import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.NotificationContent
import o.Logger
import o.NotificationHandler

/**
 * An "in_app_notification" push. Its content class carries no fields the app reads (no name or
 * data to post as an in-app notification), so the push is only logged.
 */
class InAppNotificationHandler(content: InAppNotificationContent) :
    NotificationHandler<NotificationContent.NotificationData>(content) {

    override fun handle() {
        Logger.info("In-app notification push: $content")
    }
}
