/*
 * Runs the app script named by the "path" parameter through ScriptRunner's executor, passing
 * "params" converted to a map by CouchTyper.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import o.ErrorReporter as ErrorLogger
import o.AppServices as ScriptRunner

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // A missing path becomes an empty string.
        val filePath = parameters["path"]?.toString() ?: ""
        val params = CouchTyper.toMap<String, Any>(parameters["params"], CouchTyper.FAIL.LOG)
        try {
            val executor = ScriptRunner.getExecutor()
            // A null conversion result is replaced by an empty map; executor failures are
            // reported, not thrown.
            executor.executeAppScript(filePath, params ?: mapOf())
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }
}
