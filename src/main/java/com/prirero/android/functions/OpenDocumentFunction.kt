/*
 * Passes this function's parameters, or an empty map when they are null, to the app script
 * executor's openDocument script, and reports any exception raised.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import o.AppServices
import o.ErrorReporter

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            (AppServices.appScriptsExecutor())
                .executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) { ErrorReporter.report(e) }
    }
}
