package o

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A tap on the banner runs its app script (if it has one) and hides the banner. */
class OnNotificationClickListener(private val presenter: InAppNotificationPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.info?.let { AppServices.appScriptsExecutor().executeAppScript(it) }
        presenter.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
