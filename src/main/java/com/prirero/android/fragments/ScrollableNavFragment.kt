package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.navdoc.NavDoc

import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import androidx.recyclerview.widget.LinearSmoothScroller as SmoothScroller
import o.NavView as Container
import o.ErrorReporter as ErrorLog

/**
 * Wrapper for [NavFragment] with ability to scroll to top whenever a broadcast
 * is received by [scrollToTopReceiver]
 *
 */
abstract class ScrollableNavFragment<ND: NavDoc, V: Container<*,*>> : NavFragment<ND,V>() {

	/**
	 * Usage: implement this function and return the recycler view from the layout
	 * if you have one in order for [ScrollableNavFragment] to scroll it to top
	 * when a particular broadcast is fired
	 */
	protected abstract fun getRecyclerView(): RecyclerView?

	val scrollToTopReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			try {
				scrollToTop()
			} catch (e: Exception) {
				// Logged rather than rethrown, so a failed scroll never propagates out of
				// onReceive.
				ErrorLog.report(e, "Couldn't scroll to top triggered from broadcast")
			}
		}
	}

	override fun onResume() {
		super.onResume()

		// Only broadcasts whose action equals this string exactly reach the receiver.
		val filter = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")

		// Registered here and removed in onPause, so only a resumed fragment reacts to the tap
		// broadcast.
		BroadcastManager.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, filter)
	}

	override fun onPause() {
		BroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)

		super.onPause()
	}

	private fun scrollToTop() {
		val smoothScroller = TopScroller(requireContext())

		smoothScroller.targetPosition = 0

		// With no recycler view or no layout manager, the broadcast is ignored.
		getRecyclerView()?.layoutManager?.startSmoothScroll(smoothScroller)
	}

	private class TopScroller internal constructor(context: Context) : SmoothScroller(context) {
		// -1 snaps the target item to the start of the list
		override fun getVerticalSnapPreference(): Int {
			return -1
		}
	}
}
