package o

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Hides the banner when its time is up. */
class AutoDismissRunnable(private val presenter: InAppNotificationPresenter) : Runnable {
    override fun run() {
        presenter.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
