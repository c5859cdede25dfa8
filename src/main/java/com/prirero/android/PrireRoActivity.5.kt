package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.DeviceStatus
import com.prirero.givdemo15.R
import java.util.concurrent.TimeUnit
import o.AppLog
import o.BaseActivity
import o.BundleHelper
import o.DeepLinkBuilder
import o.DeepLinkParser
import o.DeviceStatusMonitor
import o.ForegroundTracker
import o.LiveDataHolder
import o.LiveDataObserver
import o.NavigationController
import o.NavigationGraph
import o.NavigationHelper
import o.NavigationOptions
import o.ObserverWrapper
import o.SessionStore

/**
 * Activity hosting the navigation graph.
 *
 * It also shows in-app dialogs and reports the device's battery status.
 */
open class PrireRoActivity : BaseActivity() {

    lateinit var navHost: NavigationController
    private var fragmentContainer: FragmentContainerView? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var customActionResultReceiver: BroadcastReceiver? = null
    private val permissionRequests: Set<Int> = HashSet()

    // In-app dialogs
    private var dialogReceiver: BroadcastReceiver? = null
    private var dialogPermissionHandler: ((Boolean) -> Unit)? = null

    inner class DialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Broadcasts without extras are ignored; a missing title or body falls back to the
            // given default rather than null.
            val bundle = intent.extras ?: return
            val title = bundle.getString("InAppDialog.title", "")
            val body = bundle.getString("InAppDialog.body", "")

            SimpleDialog().showSelf(supportFragmentManager, title, body)
        }
    }

    // Device status
    class StatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    DeviceStatus.updateDeviceStatusDocument()
                    // Clearing any queued refresh before rescheduling keeps exactly one pending
                    // update, so the status document is rewritten every 30 minutes (1,800,000 ms)
                    // however often message 0 arrives.
                    this.removeMessages(0)
                    this.sendEmptyMessageDelayed(0, TimeUnit.MINUTES.toMillis(30))
                }
            }
        }
    }

    inner class BatteryReceiver : BroadcastReceiver() {
        var intentFilter: IntentFilter? = null
        private var firstRequest = true

        override fun onReceive(context: Context?, intent: Intent) {
            // If the extra is missing, the scale defaults to 100 and the level to 0.
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val levelPercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 10.0 / scale
            DeviceStatusMonitor.setLevel(levelPercent)
            DeviceStatusMonitor.setStatus(
                intent.getIntExtra(
                    BatteryManager.EXTRA_STATUS,
                    DeviceStatusMonitor.defaultStatus()
                )
            )
            DeviceStatusMonitor.setPlugged(
                intent.getIntExtra(
                    BatteryManager.EXTRA_PLUGGED,
                    DeviceStatusMonitor.defaultPlugged(),
                )
            )

            // Only the first battery broadcast triggers an immediate update; after that the
            // handler reschedules itself. deviceStatusHandler must be assigned before this
            // receiver is registered, or the non-null assertion throws.
            if (firstRequest) {
                AppLog.log("Sending first device status request")
                deviceStatusHandler!!.sendEmptyMessage(0)
                firstRequest = false
            }
        }
    }

    companion object {
        @JvmField
        protected var deviceStatusHandler: Handler? = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            NavigationHelper.navigateUp(this)
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        ForegroundTracker.setForeground(true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val session = SessionStore.current()
        val activationEid = savedInstanceState.getString("EventEid")
        // The saved event is reopened only when no activation code is set. Navigation waits until
        // the latest event matches the saved eid.
        if (session.activationCode == null && activationEid != null) {
            val latestEvent = session.repository.events().latest()
            val distinctEvent = LiveDataHolder<EventInfo?>()
            distinctEvent.addSource(latestEvent, ObserverWrapper(distinctEvent))
            LiveDataObserver.observe(distinctEvent, this) { info ->
                if (info != null && info.eid == activationEid) {
                    val options = NavigationOptions.Builder()
                    // Popping the whole graph inclusively leaves the sync screen as the only
                    // destination, so back does not return to the restored screens.
                    options.popUpToId = R.id.nav_graph
                    options.popUpToRoute = null
                    options.popUpToInclusive = true
                    options.popUpToSaveState = false
                    navHost.navigate(
                        SyncFragment.syncFragmentDirections(info.actCode, null, null),
                        options.build()
                    )
                }
            }
        }
    }

    public override fun onPause() {
        // A configuration change such as rotation pauses and resumes the activity, so the app is
        // not reported as leaving the foreground then.
        if (!isChangingConfigurations) {
            ForegroundTracker.setForeground(false)
        }
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // With a single destination on the back stack, navigating up relaunches the task
        // with the parent destinations instead of just leaving the activity.
        val backStackSize = navHost.backStackSize()

        val res = when {
            backStackSize == 1 -> {
                val activity = navHost.activity

                val intent = activity?.intent

                val bundle = activity?.intent?.extras

                when {
                    // not started from a deep link
                    bundle?.getIntArray("android-support-nav:controller:deepLinkIds") == null -> {
                        // Walk up the parents until one does not start at the child just left,
                        // then relaunch the task at that parent. If every ancestor starts there,
                        // this returns false and super handles it.
                        val currentDestination = navHost.backStack.lastOrNull()?.destination
                        var lastDestinationId = currentDestination!!.id
                        var parent: NavigationGraph? = currentDestination.parent
                        var relaunched = false
                        while (parent != null) {
                            if (parent.startDestinationId != lastDestinationId) {
                                val extras = Bundle()
                                // The launch intent and its matched deep-link arguments are
                                // forwarded only when the intent carries data.
                                if (navHost.activity?.intent != null && navHost.activity!!.intent.data != null) {
                                    extras.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        navHost.activity!!.intent
                                    )
                                    val graph = navHost.rootGraph!!
                                    val innerIntent = navHost.activity!!.intent
                                    val match = graph.matchDeepLink(DeepLinkParser.Request.IntentRequest(innerIntent))
                                    if (match != null) {
                                        extras.putAll(match.destination.addInDefaultArgs(match.matchingArgs))
                                    }
                                }
                                val builder = DeepLinkBuilder(navHost)
                                // Clearing first leaves the parent as the only entry in the new
                                // stack.
                                builder.entries.clear()
                                builder.entries.add(DeepLinkBuilder.Entry(parent.id, null))
                                if (builder.arguments != null) {
                                    builder.createArgs()
                                }
                                builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", extras)
                                // The new task stack replaces this one, so this activity is
                                // finished.
                                builder.createTaskStackBuilder().startActivities(null)
                                navHost.activity?.finish()
                                relaunched = true
                                break
                            }
                            lastDestinationId = parent.id
                            parent = parent.parent
                        }
                        relaunched
                    }
                    navHost.deepLinkPending
                        -> {
                        // Cannot be null here, because the branch above handles a missing id
                        // array.
                        val destIds = bundle!!.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val args = bundle.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                        // The last id is the current screen; dropping it and its arguments leaves
                        // its ancestors. With a single id there is nothing above it.
                        var lastDestinationId = destIds.removeLast()
                        args?.removeLast()

                        if (destIds.isEmpty()) {
                            false
                        } else {
                            val node = NavigationController.findDestination(navHost.graph, lastDestinationId)
                            if (node is NavigationGraph) {
                                // A nested graph is resolved to its innermost start destination,
                                // since that is what sits on the back stack.
                                lastDestinationId = generateSequence(node.findNode(node.startDestinationId, true)) {
                                    if (it is NavigationGraph) it.findNode(it.startDestinationId, true) else null
                                }.last().id
                            }

                            val prevDestination =
                                navHost.backStack.lastOrNull()?.destination
                            // Rebuild only while the deep link's final screen is still on top;
                            // after other navigation this returns false.
                            if (prevDestination != null && lastDestinationId == prevDestination.id) {
                                val builder = DeepLinkBuilder(navHost)
                                val extras = BundleHelper.bundleOf("android-support-nav:controller:deepLinkIntent" to intent)
                                bundle.getBundle("android-support-nav:controller:deepLinkExtras")?.let { extras.putAll(it) }
                                builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", extras)
                                for ((i, destId) in destIds.withIndex()) {
                                    // Arguments are matched to ids by position and may be absent.
                                    val arguments = args?.get(i)
                                    builder.entries.add(DeepLinkBuilder.Entry(destId, arguments))
                                    if (builder.arguments != null) {
                                        builder.createArgs()
                                    }
                                }
                                builder.createTaskStackBuilder().startActivities(null)
                                navHost.activity?.finish()
                                true
                            } else false
                        }
                    }
                    else -> false
                }
            }
            else -> navHost.navigateUp()
        }
        // When none of the branches above handled navigation, the default behaviour runs.
        return res || super.onSupportNavigateUp()
    }
}
