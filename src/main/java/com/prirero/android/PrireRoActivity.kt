package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.webkit.ValueCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import o.ActivityDestinationListener
import o.ActivityService
import o.AppLog
import o.BaseActivity
import o.ContentTransition
import o.DeviceStatusTracker
import o.EdgeSlideTransition
import o.NavGraphBuilder
import o.NavGraphInflater
import o.NavigationController
import o.NavigationDestination
import o.NavigationLookup
import o.NavigationOptions
import o.ResultContracts
import o.ResultService
import o.RootLayout
import o.AppServices as Services
import o.TransitionGroup
import o.TransitionRunner
import o.ViewTransition
import o.ViewVisibility

private const val WHATSTATUSBAR_HANDLER = 0
private const val UPDATEINTERVAL_HANDLER = 1800000L

open class PrireRoActivity : BaseActivity() {

    var fileChooserUris: Array<Uri>? = null
    private var performCameraOrLibraryCallback: ((Boolean) -> Unit)? = null
    lateinit var navController: NavigationController

    private lateinit var bottomNavFragment: FragmentContainerView
    private lateinit var navHostFragment: FragmentContainerView
    private var inAppCoordinatorLayout: CoordinatorLayout? = null
    private var mainConstraintLayout: RootLayout? = null

    var fileChooserCallback: ValueCallback<Array<Uri?>>? = null
    private val resultService: ResultService = Services.resultService()

    private var fileChooserReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if ("".equals(intent.action, ignoreCase = true)) {
                val chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
                chooserIntent.type = "*/*"
                chooserIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    intent.getStringArrayExtra("") ?: arrayOf("image/*", "video/*")
                )
                // 10001 is the request code of the file chooser result
                this@PrireRoActivity.startActivityForResult(Intent.createChooser(chooserIntent, null), 10001)
            }
        }
    }

    private var batteryStatusReceiver: BatteryStatusReceiver = BatteryStatusReceiver()
    private var stateReceiver: StateReceiver = StateReceiver()
    private var reloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@PrireRoActivity.onReloadRequested()
        }
    }
    private var updateReceiver: BroadcastReceiver = UpdateReceiver()
    private var inAppDialogReceiver: BroadcastReceiver = DialogReceiver()
    private var actionReceiver: BroadcastReceiver = ActionReceiver()
    private var eventReceiver: BroadcastReceiver = EventReceiver()
    private var itemUpdateReceiver: BroadcastReceiver = ItemUpdateReceiver()

    private val activityService: ActivityService = Services.activityService()

    // Destinations on which the bottom navigation is never shown
    private val noBottomNavDestinations: Set<Int> = HashSet(
        listOf(
            R.id.fragment_splash,
            R.id.fragment_sync,
            R.id.fragment_landing,
            R.id.fragment_player,
            R.id.fragment_public_login,
            R.id.fragment_email_login,
            R.id.fragment_email_success,
            R.id.fragment_email_form,
            R.id.fragment_third_party,
            R.id.fragment_sso,
            R.id.fragment_event_login,
            R.id.fragment_account_login_landing,
            R.id.fragment_account_login,
            R.id.fragment_account_password,
            R.id.fragment_reset_account_password,
            R.id.fragment_account_create,
            R.id.fragment_password_recover,
            R.id.fragment_universal_login,
            R.id.fragment_activation_list
        )
    )

    // Destinations that are locked to portrait orientation
    private val portraitDestinations: Set<Int> = HashSet(
        listOf(R.id.fragment_splash, R.id.fragment_sync, R.id.fragment_event_list)
    )

    private val destinationListener: NavigationController.DestinationListener =
        ActivityDestinationListener(this)

    private val cameraOrLibraryCallback = registerForActivityResult(
        ResultContracts.RequestPermission()
    ) { pendingCallback ->
        val callback = performCameraOrLibraryCallback
        if (callback != null) {
            callback.invoke(pendingCallback)
            performCameraOrLibraryCallback = null
        }
    }

    fun onDestinationChanged(destination: NavigationDestination, arguments: Bundle?) {
        AppLog.logFormat(
            "Destination change, destination: %1\$s, arguments: %2\$s",
            destination,
            arguments
        )
        val destinationId = destination.id
        updateLayoutForDestination(destinationId, arguments)
        requestedOrientation = if (portraitDestinations.contains(destinationId)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    /**
     * Registers the new account and then opens its event list as the new root screen.
     */
    private fun onLoginSuccess(newAccount: String, credentials: String) {
        if (credentials.isEmpty()) {
            return
        }

        Services.accountService().addAccount(newAccount, credentials) {
            val direction = EventListFragment.navDirection(false)
            direction.arguments.putString("new_account", newAccount)
            val options = NavigationOptions.Builder()
            options.popUpToId = R.id.nav_graph
            options.popUpToRoute = null
            options.popUpToInclusive = true
            options.popUpToSaveState = false
            navController.navigate(direction, options.build())
        }
    }

    private fun setUpNavigation(savedInstanceState: Bundle?) {
        DeviceStatusTracker.instance.setSourceName(deviceStatusSource())

        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostFragment = findViewById(R.id.nav_host_fragment)
        bottomNavFragment = findViewById(R.id.flBottomNavigation)

        navController = NavigationLookup.findController(navHostFragment)
        val navigation = (navController.graphInflater.value as NavGraphInflater).inflate(R.navigation.nav_graph)

        // Restore the destinations saved with the instance state
        if (savedInstanceState != null) {
            val destination = savedInstanceState.getSerializable("home_nav_doc") as NavDoc?
            if (destination != null) {
                NavGraphBuilder.addNavDoc(navController.hostContext, navigation, destination)
            }

            val extras = savedInstanceState.getSerializable("") as HashMap<Int, NavDirectionsType>?
            for ((key, value) in extras!!) {
                NavGraphBuilder.addDirection(navController.hostContext, navigation, value, key)
            }
        }

        navController.setGraph(navigation, null)
        navController.addDestinationListener(destinationListener)

        /** in-app notification coordinator layout  */
        inAppCoordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    /**
     * Animates the layout change for the new destination and shows or hides the bottom navigation
     *
     * @param arguments may ask for full screen, which hides the bottom navigation
     */
    private fun updateLayoutForDestination(destination: Int, arguments: Bundle?) {
        if (destination == R.id.fragment_home) {
            onHomeShown()
        }
        val navHostTransition: ViewTransition = ContentTransition()
        navHostTransition.addTarget(navHostFragment)
        val bottomNavTransition: ViewTransition = EdgeSlideTransition(Gravity.BOTTOM)
        bottomNavTransition.addTarget(bottomNavFragment)
        val transition = TransitionGroup()
        transition.addTransition(navHostTransition)
            .addTransition(bottomNavTransition)
            .setDuration(250L)
            .setOrdering(0)
        val fullScreen = arguments?.getBoolean("fullscreen") ?: false
        TransitionRunner.beginDelayed(mainConstraintLayout, transition)
        ViewVisibility.setVisible(
            bottomNavFragment,
            !fullScreen && !noBottomNavDestinations.contains(destination)
        )
    }

    /** Battery & device status receiver and handler  */
    class StatusHandler : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == WHATSTATUSBAR_HANDLER) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(WHATSTATUSBAR_HANDLER)
                sendEmptyMessageDelayed(
                    WHATSTATUSBAR_HANDLER,
                    UPDATEINTERVAL_HANDLER
                ) //Wait one half hour
            }
        }
    }

    inner class BatteryStatusReceiver : BroadcastReceiver() {
        var filter: IntentFilter? = null
        private var firstRequest = true

        override fun onReceive(context: Context, intent: Intent) {
            val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val batteryPercent = 10.0 * batteryLevel / batteryScale
            val statusMonitor = DeviceStatusTracker.instance
            statusMonitor.setBatteryLevel(batteryPercent)
            statusMonitor.setBatteryStatus(
                intent.getIntExtra(
                    BatteryManager.EXTRA_STATUS,
                    statusMonitor.getBatteryStatus()
                )
            )
            statusMonitor.setPlugged(
                intent.getIntExtra(
                    BatteryManager.EXTRA_PLUGGED,
                    statusMonitor.getPlugged()
                )
            )
            if (firstRequest) {
                AppLog.log("Sending first device status request")
                statusHandler.sendEmptyMessage(WHATSTATUSBAR_HANDLER)
                firstRequest = false
            }
        }
    }

    inner class DialogReceiver : BroadcastReceiver() {
        private val activity = this@PrireRoActivity
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (null != extras) {
                val dialogTitle = extras.getString("InAppDialog.title", "")
                val dialogBody = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(
                    activity.getSupportFragmentManager(),
                    dialogTitle,
                    dialogBody
                )
            }
        }
    }

    companion object {
        protected val statusHandler: Handler

        init {
            initStaticTables()
            initStaticKeys()
            statusHandler = StatusHandler()
        }
    }
}
