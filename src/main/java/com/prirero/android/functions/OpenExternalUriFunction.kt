/*
 * Navigates to the custom tab destination with the URI stored under the "uri" parameter key. When
 * that key has no value, nothing happens.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.givdemo15.R
import common.CustomTabArgs

class OpenExternalUriFunction() : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val raw = parameters[uriParameter]
        if (raw != null) {
            // A value under the key that is not a String makes this cast throw.
            val uri = raw as String

            val navController = fragment.findNavController()
            navController.navigate(R.id.to_custom_tab, CustomTabArgs.create(uri), null, null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
