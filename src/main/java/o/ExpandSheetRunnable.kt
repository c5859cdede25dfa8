/*
 * Each run sets the presenter's bottom sheet to expanded, so the banner shows in full.
 */
package o

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Slides the banner fully in. */
class ExpandSheetRunnable(private val presenter: InAppNotificationPresenter) : Runnable {
    override fun run() {
        presenter.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
