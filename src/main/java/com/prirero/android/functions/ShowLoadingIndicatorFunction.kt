/*
 * Switches the host PrireRoActivity's progress dialog from the "enabled" parameter; a missing or
 * non-Boolean value means off, and other activities are ignored.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        val activity = root.activity
        (activity as? PrireRoActivity)?.setProgressDialog(
            parameters["enabled"] as? Boolean ?: false
        )
    }
}
