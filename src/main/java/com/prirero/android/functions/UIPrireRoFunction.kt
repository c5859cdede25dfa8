package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import o.ErrorReporter

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(f: Fragment, navDirections: NavDirections) {
        try {
            // A missing activity counts as not resumed.
            val isLifecycleResumed = f.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
            // navigate in place while resumed, otherwise hand the directions to PrireRoActivity
            if (isLifecycleResumed) {
                f.findNavController().navigate(navDirections)
            } else {
                val prireRoActivity = Intent(f.context, PrireRoActivity::class.java)
                // REORDER_TO_FRONT brings an existing PrireRoActivity forward instead of stacking a
                // new one.
                prireRoActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // The action id and arguments travel separately so PrireRoActivity can navigate
                // once resumed.
                prireRoActivity.putExtra("NAV_DIRECTIONS_ID", navDirections.actionId)
                prireRoActivity.putExtra("NAV_DIRECTIONS_BUNDLE", navDirections.arguments)
                // A null context skips the launch without any report.
                f.context?.startActivity(prireRoActivity)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)

        }
    }
}
