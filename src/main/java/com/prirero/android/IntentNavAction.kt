/*
 * Exposes an Intent as NavDirections: the action id and arguments are read from its extras,
 * defaulting to -1 and an empty Bundle.
 */
package com.prirero.android

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavDirections

internal class IntentNavAction(private val intent: Intent) : NavDirections {
    override val actionId: Int
        get() = intent.getIntExtra("NAV_DIRECTIONS_ID", -1)

    override val arguments: Bundle
        get() = intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
}
