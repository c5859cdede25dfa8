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
import android.webkit.ValueCallback
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.PrireRoIntent.PrireRoIntentType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import o.AnalyticsTracker
import core.AppLockManager
import core.AppLockPrompt
import core.AppNavigator
import core.BaseActivity
import core.DeviceInfo
import o.AppServices as Injector
import core.InteractivityState
import core.LiveInteractivityHandler
import core.Log
import core.NotificationOpenEvent
import core.PendingDialogs
import core.ScreenState
import core.UrlHandler

open class PrireRoActivity : BaseActivity() {
    private val lifecycleReceiver: AppNavigator.Listener
    private var notificationReceiver: BroadcastReceiver? = null
    private var inAppDialogReceiver: BroadcastReceiver? = null
    private var batteryReceiver: BatteryReceiver? = null
    var fileChooserCallback: ValueCallback<Array<Uri?>?>? = null

    inner class InAppDialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val title = bundle.getString("InAppDialog.title", "")
                val text = bundle.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(supportFragmentManager, title, text)
            }
        }
    }

    inner class BatteryReceiver() : BroadcastReceiver() {
        private var first: Boolean = true
        var intentFilter: IntentFilter? = null

        override fun onReceive(context: Context, batteryStatus: Intent) {
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val battery: Double = level * 10.0 / scale
            with(DeviceInfo.instance) {
                this.batteryLevel = battery
                this.batteryStatus = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, this.batteryStatus)
                this.pluggedStatus = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, this.pluggedStatus)
            }

            if (first) {
                Log.t("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                first = false
            }
        }
    }

    class DeviceStatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                with(DeviceStatus) { updateDeviceStatusDocument() }
                removeMessages(0)
                sendEmptyMessageDelayed(0, 30 * 60 * 1000L) // 30min
            }
        }
    }

    lateinit var navigator: AppNavigator

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        ScreenState.instance.update()
        val fragmentManager = supportFragmentManager ?: throw RuntimeException("FragmentManager cannot be NULL!")
        AppLockManager.post(AppLockPrompt(AppLockManager.getInstance(), fragmentManager))
    }

    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)

        if (!intent.hasExtra("NAV_DIRECTIONS_ID")) {
            handleNotificationIntent(intent)
        } else {
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { fragment ->
                fragment.childFragmentManager.primaryNavigationFragment?.let { navController ->
                    // Directions carried by the intent
                    val navAction = object : NavDirections {
                        override val actionId: Int = intent.getIntExtra("NAV_DIRECTIONS_ID", 0)
                        override val arguments: Bundle = intent.extras ?: Bundle()
                    }
                    NavHostFragment.findNavController(navController).navigate(navAction)
                }
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent) {
        if ("com.prirero.android.notification" == intent.action) {
            val notificationUrls = intent.getStringArrayListExtra("notification_urls")
            val isLiveMessage = notificationUrls != null
            val eventId: String? = intent.getStringExtra("event_id")
            val personId: String? = intent.getStringExtra("person_id")
            val isLiveInteractivityMessage = intent.getBooleanExtra("live_interactivity", false)
            val appScript = intent.getSerializableExtra("app_script") as AppScriptInfo?
            val isAppScriptMessage = appScript != null && eventId != null && personId != null
            with(AnalyticsTracker.getInstance()) {
                val openEvent = NotificationOpenEvent()
                if (shouldTrack(openEvent) && !AnalyticsTracker.isDisabled()) {
                    track(openEvent)
                }
            }
            if (!isLiveMessage && !(isLiveInteractivityMessage && eventId != null && personId != null)
                && !isAppScriptMessage) {
                return
            }

            if ((isAppScriptMessage || isLiveMessage || isLiveInteractivityMessage) && eventId != null && personId != null) {
                Injector.eventMiddleware().withEvent(eventId, personId) { event ->
                    when {
                        event == null -> {
                            Log.e("Target event no longer exists: $eventId/$personId")
                            // We can just go to event list
                            navigator.navigate(EventListFragment.navDirection())
                        }
                        else -> {
                            InteractivityState.setActive(isLiveInteractivityMessage || isAppScriptMessage)
                            Injector.eventMiddleware().handleNotificationMessage(event) { handledEvent ->
                                when {
                                    isLiveInteractivityMessage -> {
                                        LiveInteractivityHandler.handle(handledEvent)
                                    }
                                    isAppScriptMessage -> {
                                        val info = intent.getSerializableExtra("message_info") as MessageInfo?
                                        NotificationHelper.instance.showAppScriptMessage(
                                            appScript = appScript,
                                            messageType = "message",
                                            messageInfo = info)
                                    }
                                    isLiveMessage -> {
                                        notificationUrls?.let { urls ->
                                            urls.forEach { url ->
                                                UrlHandler.open(RenderValues(), DeviceInfo.instance, url)
                                            }
                                        }
                                    }
                                }
                                intent.putExtras(Bundle())
                            }

                            if (Injector.eventState().hasActiveEvent()) {
                                // A notification for an event other than the active one opens Sync first
                                if (event != Injector.eventState().activeEvent) {
                                    navigator.navigate(SyncFragment.syncFragmentDirections(event.actCode, null, null))
                                }
                            }
                        }
                    }
                }
            }
        } else if (intent.data != null) {
            handleAuthRedirectLinks(intent)
        }
    }

    private fun handleAuthRedirectLinks(intent: Intent) {
        val specialIntent = PrireRoIntent(intent)
        if (!specialIntent.isPrireRoIntent) {
            return
        }

        when (specialIntent.intentType) {
            PrireRoIntentType.ACTIVATION -> {
                val activationIntent = ActivationIntent(intent)
                navigator.navigate(SyncFragment.syncFragmentDirections(
                        activationIntent.eventCode, SyncParams.openedFromEventList(false), null))
            }
            PrireRoIntentType.INVITATION -> {
                val invitationIntent = InvitationIntent(intent)
                handleInvitationLinkNavigation(
                        eventId = invitationIntent.eventId, orgId = invitationIntent.orgId)
            }
            PrireRoIntentType.PASSWORD_RECOVERY -> {
                val intent = AccountLoginPasswordRecoveryIntent(intent)
                val result = Bundle()
                result.putString("token", intent.token)
                navigator.navigateById(R.id.to_fragment_reset_account_password, result, null, null)
            }
            PrireRoIntentType.RESET_APP_LOCK -> {
                val resetAppLockIntent = ResetAppLockIntent(intent)
                AppLockManager.getInstance().resetAppLock(resetAppLockIntent, supportFragmentManager)
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        PendingDialogs.show(supportFragmentManager)
    }

    companion object {
        private var intArray: IntArray? = null
        private var sequenceCounter = 0
        private var stateCounter = 0

        @JvmField
        val CUSTOM_ACTION_RESULT: Int
    }
}
