package com.prirero.android.lock.app

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import o.AppLockManager
import o.AppServices

/**
 * The app lock's screens (set and show): not cancelable, and AppLockManager.isLockShowing() answers true from their
 * start until they are dismissed.
 */
abstract class AppLockDialogFragment : DialogFragment() {

    protected val translator = AppServices.translator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        AppLockManager.setLockShowing(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppLockManager.setLockShowing(false)
    }
}
