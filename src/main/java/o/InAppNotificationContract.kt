package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/** The in-app notification banner. */
interface InAppNotificationContract {

    /** Fills the banner and shows it; each setter returns the renderer so calls can be chained. */
    interface InAppNotificationRenderer {
        fun bind(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotificationRenderer
        fun setInfo(info: AppScriptInfo): InAppNotificationRenderer
        fun setAutoDismiss(timeMillis: Long): InAppNotificationRenderer
        fun show()
    }
}
