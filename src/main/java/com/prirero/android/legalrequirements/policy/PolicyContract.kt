/*
 * Declares the two sides of the policy screen: the presenter receives the view's lifecycle, link
 * and share events, and drives the view back through the PolicyView calls.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

/** The policy screen (policy_dialog: toolbar + web view) and its presenter. */
interface PolicyContract {

    interface PolicyView {
        fun showToolbarTitle(title: String)
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun loadUrl(url: String)
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrlInCustomTabs(url: String)
        fun showOfflineAlertDialog(title: String, message: String, okText: String)
        fun sharePdfFile(file: File)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        /**
         * Returns whether the web view should not load url itself; the dialog passes this answer
         * straight back from shouldOverrideUrlLoading.
         */
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}
