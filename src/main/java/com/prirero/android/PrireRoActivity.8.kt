package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Handler
import android.os.Message
import android.webkit.ValueCallback
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import o.AgendaContainerView
import common.AppLog
import common.AppSession
import common.BaseActivity
import common.BatteryMonitor
import common.ImageLoader
import common.InAppPresenter
import common.PrireRoFunctions

open class PrireRoActivity : BaseActivity() {
    private lateinit var agendaContainer: AgendaContainerView
    private var itemReceiver: BroadcastReceiver? = null
    private var navigationReceiver: BroadcastReceiver? = null
    lateinit var navController: NavController

    private var resultCallback: Function1<Boolean, Unit>? = null

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        protected lateinit var statusHandler: Handler
    }

    class StatusHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            // Message 0 is the device status refresh; other message codes are ignored.
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()

                // send the device status again in 30 minutes
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1800000L)
            }
        }
    }

    inner class InAppReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val content = intent.getParcelableExtra<InAppNotificationContent>("data")
            val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val duration = intent.getIntExtra("notification_duration",0)

            val presenter =
                InAppPresenter(inAppView())
                    .withTitle(content!!.title)
                    .withSubtitle(content.subtitle)
                    .withAction(action)
                    .withDuration(duration*1000L)

            // Content and style extras are required; without either, the not-null assertions throw
            // before anything is shown.
            ImageLoader.load(style!!.iconUrl, this@PrireRoActivity,  0, 0, IconLoadCallback(presenter, style))
        }
    }

    inner class DialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                // Missing title or body extras show as empty strings.
                val title = bundle.getString("InAppDialog.title", "")
                val text = bundle.getString("InAppDialog.body" , "")
                val dialog = SimpleDialog()
                dialog.showSelf(supportFragmentManager, title, text)
            }
        }
    }

    inner class MessageReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val messageInfo = bundle.getString("message_info", "")

                // Parse and notification errors are logged and not rethrown, so a bad payload
                // never escapes onReceive.
                try {
                    val messageData = ObjectMapperFactory.objectMapper()
                        .readValue(messageInfo, DisplayMessageContent.MessageData::class.java)

                    var processed = false

                    // if conversationNavFragment is current
                    val navHost = supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment)
                    if (navHost != null) {
                        val navFragment =
                            navHost.childFragmentManager.primaryNavigationFragment

                        if (navFragment is ConversationNavFragment) {
                            // Only a message for the conversation currently shown is merged into
                            // it; any other message falls through to a system notification.
                            if (navFragment.conversationId.equals(messageData.notificationId)) {
                                navFragment.updateConversation(messageData)
                                processed = true
                            }
                        }
                    }
                    // otherwise send notification
                    if (!processed) {
                        val notifyHelper = NotificationHelper.instance()

                        // the notification is only shown while an event is set
                        if (AppSession.state().event != null) {
                            notifyHelper.showNotification(
                                messageData.notificationId,
                                messageData.message,
                                messageData.notificationJsInfo,
                                TargetEventInfo(AppSession.state().event!!)
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
        }
    }



    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        lateinit var filter: IntentFilter
        private var firstReport = true

        override fun onReceive(c: Context, intent: Intent) {
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val lev = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

            // Battery percentage is mapped onto a 0 to 10 scale, e.g. level 45 of scale 100 gives
            // 4.5; a missing scale defaults to 100 and a missing level to 0.
            val fLevel = 10.0 * lev / scale
			val batteryMonitor = BatteryMonitor
            batteryMonitor.level = fLevel

            batteryMonitor.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, batteryMonitor.defaultStatus())
			batteryMonitor.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, batteryMonitor.defaultPlugged())

            // Only the first broadcast this receiver gets starts the status loop; after that the
            // handler reschedules itself every 30 minutes, so later battery reports only update
            // the monitor.
            if (firstReport) {
                AppLog.info("Sending first device status request")
                statusHandler.sendEmptyMessage(0)
                firstReport = false
            }
        }
    }

    inner class FunctionReceiver protected constructor() : BroadcastReceiver() {
        lateinit var filter: IntentFilter

        override fun onReceive(c: Context, intent: Intent) {
            val navHost = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)
            if (navHost != null) {
                val navFragment =
                    navHost.childFragmentManager.primaryNavigationFragment
                if (navFragment != null) {
                    // A target object map takes precedence over a target name; only the name
                    // lookup and its execution are inside the try.
                    val objectData = intent.getSerializableExtra("target_object") as Map<String, Any>?
                    if (objectData != null) {
                        val function = PrireRoFunctions.fromMap(objectData)
                        function.build().execute(navFragment!!)
                    } else {
                        try {
                            val target = intent.getStringExtra("target")
                            val function  = PrireRoFunctions.fromName(target!!)
                            function.build().execute(navFragment!!)
                        } catch (ex: Exception) {
                            AppLog.error(ex,"Unable to execute prirero function!")
                        }
                    }
                }
            }
        }
    }

    inner class NavigationReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                // A missing destination id defaults to 0.
                val destId = bundle.getInt("Navigation.destId", 0)
                val navBundle = bundle.getBundle("Navigation.bundle")
                val popToRoot = bundle.getBoolean("Navigation.popToRoot", false)

                if (popToRoot) {
                    navController.navigate(
                        destId,
                        navBundle,
                        navOptions {
                            // Pops the whole graph, including its start destination, so the target
                            // becomes the only entry.
                            popUpTo(R.id.nav_graph) {
                                inclusive = true
                            }
                        },
                        null
                    )
                } else {

                    val backEntry = navController.backQueue.lastOrNull()
                    val backDest = backEntry?.destination

                    // Navigation is skipped when the destination is already on top, and also when
                    // the back stack is empty.
                    if (backDest != null && destId != backDest.id) {
                        navController.navigate(destId, navBundle, null, null)
                    }
                }
            }
        }
    }

    inner class ItemReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            var teardownEventData = intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)

            // Teardown returns to the landing screen, otherwise to the event list; both clear the
            // entire back stack so back cannot reach the old event.
            if (teardownEventData) {
                navController.navigate(
                    R.id.to_fragment_landing,
                    null,
                    navOptions { popUpTo(R.id.nav_graph){inclusive=true} },
                    null
                )
            } else {
                val navEvents = EventListFragment.navDirection(false)
                navController.navigate(navEvents, navOptions{ popUpTo(R.id.nav_graph){inclusive=true}})
            }
        }
    }
}
