package app

import android.os.Bundle
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import o.NotificationHandler
import o.PushEventDispatcher

/**
 * A push without a typed `json_content` (or of an unknown type): the raw data bundle, whose
 * `events` list of function URIs goes out as EXECUTE_PRIRERO_FUNCTION broadcasts (o.PushEventDispatcher).
 */
class RawNotificationHandler(private val bundle: Bundle) :
    NotificationHandler<NotificationContent.NotificationData>(UndefinedNotificationContent()) {

    override fun handle() {
        PushEventDispatcher(bundle).perform()
    }
}
