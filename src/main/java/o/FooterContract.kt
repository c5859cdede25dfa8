/*
 * Declares a footer's view and presenter contracts. The view side toggles the scan icon, library
 * and app labels and images, sets three footer labels, opens an open-source dialog, and builds
 * custom-tab or mail intents from footer activation info. The presenter side receives show, hide
 * and lifecycle callbacks. The outer contract also supplies a MediaFormat.
 */
package o

import android.media.MediaFormat

import com.prirero.android.models.ActivationInfo

interface FooterContract {
    interface FooterActions : BaseContract.View {
        fun hideScanIcon()
        fun showScanIcon()
        fun setLeftFooterLabel(text: String)
        fun setCenterFooterLabel(text: String)
        fun setRightFooterLabel(text: String)
        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()
        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()
        fun showUniversalAppImage()
        fun showDefaultAppImage()
        fun setUniversalAppLabel(label: String)
        fun themeUniversalAppImageBackgroundColor()
        fun showOpenSourceDialog()
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
        fun createMailIntent(footer: ActivationInfo.Footer)
    }

    interface Actions : BaseContract.Presenter {
        fun onShow()
        fun onHide()
        fun onStart()
        fun onStop()
        fun onResume()
    }

    fun mediaFormat() : MediaFormat
}
