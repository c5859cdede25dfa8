/*
 * On any broadcast, refreshes the SyncFragment's nav view if one is set, and otherwise does
 * nothing.
 */
package com.prirero.android.fragments.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NavViewReceiver(private val fragment: SyncFragment) : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		fragment._navView?.refresh()
	}
}
