package o

import com.prirero.android.services.gcm.content.NotificationContent

/** A push handler that acts in one step ([execute]); the push path runs it through [handle]. */
abstract class NotificationAction<D : NotificationContent.NotificationData?>(content: NotificationContent<D>) :
    NotificationHandler<D>(content) {

    abstract fun execute()

    override fun handle() = execute()
}
