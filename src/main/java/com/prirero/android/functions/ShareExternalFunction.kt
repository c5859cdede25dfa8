/*
 * Shares the "params" parameter outside the app through ShareHelper when it is a map; any other
 * value, or none, does nothing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import o.ErrorReporter as ErrorLogger

/**
 * Passes the "params" map to [ShareHelper] to share it outside the app.
 */
class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            // A value that is not a map becomes null here, so nothing is shared.
            val parameters = (parameters["params"] as? Map<*,*>)
            if (parameters != null) {
                // The cast is unchecked: the map's keys are not verified to be Strings.
                ShareHelper().shareExternal(fragment, parameters as Map<String, Any?>)
                return
            }
        } catch(e: Exception) {
            ErrorLogger.report(e)
        }
    }

}
