/*
 * Dialog used by OpenSourceDialog so that back presses go to its presenter.
 */
package com.prirero.android.attributions

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

internal class OpenSourceDialogDialog(
    private val owner: OpenSourceDialog,
    context: FragmentActivity, theme: Int
) : Dialog(context, theme) {
    /**
     * super is not called, so back does nothing by itself; closing depends on the presenter
     * calling dismissView.
     */
    override fun onBackPressed() {
        owner.presenter.backButtonClicked()
    }
}
