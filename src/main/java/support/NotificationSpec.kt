/*
 * Contracts for a notification, covering its id, payload, importance and count, plus a chainable
 * Builder that sets script info, an image with its in-app style, and a timeout.
 */
package support

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface NotificationSpec {
    fun notificationId(): Int
    fun payload(): Any?
    fun importance(): Int
    fun count(): Int

    interface Builder {
        fun reset()
        fun setScriptInfo(info: AppScriptInfo): Builder
        fun setImage(imageBitmap: Bitmap, notificationStyle: InAppNotificationStyle): Builder
        fun setTimeout(timeout: Long): Builder
    }

}
