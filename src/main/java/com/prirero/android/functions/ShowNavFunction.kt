/*
 * Pops the fragment's navigation back stack down to fragment_home, keeping that destination, then
 * navigates up from it; any exception is reported instead of thrown.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.givdemo15.R
import o.ErrorReporter

class ShowNavFunction : UIPrireRoFunction() {
    @Override
    override fun execute(frg: Fragment) {
        try {
            val parameters: Map<String, Any?> = parameters
            val customFilterId = parameters["nav_id"] as String?
            if (TextUtils.isEmpty(customFilterId)) {
                parameters["_id"]
            }
            val owner = NavHostFragment.findNavController(frg)
            val successfulPop: Boolean = owner.popBackStack(R.id.fragment_home, false, false)
            // popBackStack returns false when fragment_home is not on the back stack, and then
            // navigation is left untouched.
            if (successfulPop) {
                owner.navigateUp()
            }
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }
}
