/*
 * Styles and shows an in-app notification inside a bottom sheet, finding its image, title,
 * subtitle and container views by tag in the supplied layout. Each setter returns the presenter,
 * so bind, setInfo and setAutoDismiss can be chained before show. The click listener, the
 * auto-dismiss runnable and the expand runnable all receive this presenter, which gives them its
 * info and bottomSheetBehavior fields. show fades the container in and then queues expansion of
 * the sheet.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.InAppNotificationContract.InAppNotificationRenderer

class InAppNotificationPresenter(inAppNotificationView: InAppNotificationView) :
    InAppNotificationRenderer {

    val container: ViewGroup = inAppNotificationView.bottomSheetLayout
    internal val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.bottomSheetBehavior
    internal var info: AppScriptInfo? = null

    override fun bind(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotificationRenderer {
        container.findViewWithTag<ImageView>("inAppNotificationImageTag").apply {
            // A null bitmap clears the image.
            setImageBitmap(bitmap)
        }

        // The icon is tinted only when iconColor is set. SRC_IN keeps the icon's alpha shape but
        // replaces its colours with the parsed colour.
        if (style.iconColor.isNotEmpty()) {
            container.findViewWithTag<ImageView>("inAppNotificationImageTag").apply {
                setColorFilter(
                    ThemeHelper.getInstance().parseColor(style.iconColor, android.R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }

        }

        // Title and subtitle share one colour, each parsed with android.R.color.white passed as
        // the fallback argument.
        val textColor = style.textColor

        container.findViewWithTag<TextView>("inAppNotificationTitleTag").apply {
            setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))
        }

        container.findViewWithTag<TextView>("inAppNotificationSubtitleTag").apply {
            setTextColor(ThemeHelper.getInstance().parseColor(textColor, android.R.color.white))
        }

        val color = ThemeHelper.getInstance().parseColor(style.backgroundColor, android.R.color.white)

        container.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag").apply {
            // A tint recolours the existing background drawable instead of replacing it.
            backgroundTintList = ColorStateList.valueOf(color)
        }

        return this
    }

    override fun setInfo(info: AppScriptInfo): InAppNotificationRenderer {
        this.info = info
        container.findViewWithTag<RelativeLayout>("inAppNotificationContainerTag").apply {
            setOnClickListener(OnNotificationClickListener(this@InAppNotificationPresenter))
        }
        return this
    }

    // A delay of 0 keeps the notification until it is dismissed otherwise.
    override fun setAutoDismiss(timeMillis: Long): InAppNotificationRenderer {
        // Each nonzero call posts its own runnable, so two calls queue two dismissals.
        if (timeMillis != 0L) {
            container.postDelayed(AutoDismissRunnable(this), timeMillis)
        }

        return this
    }

    override fun show() {
        NotificationAnimator.fadeIn(container)
        // Expansion is queued 500 ms after the fade-in starts, so the sheet opens once the
        // container is already showing.
        container.postDelayed(ExpandSheetRunnable(this), 500L)
    }

}
