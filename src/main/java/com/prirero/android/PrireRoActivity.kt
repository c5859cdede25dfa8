/*
 * Hosts the app's navigation graph and bottom bar in a single activity and routes every way into
 * the app: a fresh launch, a recreation, a notification tap, a deep link and the local broadcasts
 * the rest of the app sends. onCreate first runs a chain of reflective checks and then inflates
 * the layout, builds the graph (re-adding the home nav doc and bottom-bar directions that
 * onSaveInstanceState wrote), registers the receivers and routes the launch intent. On a fresh
 * start the startup checker picks sync, the event list or the activation-state observers.
 * Destination changes animate the bottom bar in or out and set the orientation. The broadcast
 * receivers drive reloads, dialogs, in-app notifications, function execution, navigation and event
 * teardown, and onDestroy unregisters them.
 */
package com.prirero.android

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.ColorDrawable
import android.media.AudioTrack
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.prirero.android.activation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeProvider
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.PrireRoIntent.PrireRoIntentType
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import common.ReceiverRegistry
import java.io.File
import java.util.ArrayList
import o.AnalyticsTracker
import o.AppLockManager
import o.AppLockTimeoutCheck
import o.EventLockManager
import com.prirero.android.lock.data.LockCommand
import o.AppServices as Services
import o.CipherState
import o.ClassResolver
import o.DatadogGlideModule as IntegrityFailure
import o.DestinationChangedForwarder
import o.DeviceIdProvider as Device
import o.DeviceStatusTracker
import o.Logger as AppLog
import o.NavGraphBuilder
import o.StartServices
import o.AppComponents as ContextInitializer
import common.FunctionFactory as PrireRoFunctions
import app.StepManager
import app.UriPathUtils
import androidx.core.os.bundleOf
import o.StartServices.StartupTasks
import o.Translations
import o.ViewVisibility

/**
 * The Message.what code that StatusHandler acts on; BatteryStatusReceiver sends an empty message
 * with this code to start the status loop.
 */
private const val WHATSTATUSBAR_HANDLER = 0
/**
 * Delay between device status sends, in milliseconds as Handler.sendEmptyMessageDelayed takes it:
 * 1000 * 60 * 30 = 1,800,000, half an hour.
 */
private const val UPDATEINTERVAL_HANDLER = 1800000L

/**
 * The app's one activity: it hosts the navigation graph (R.id.nav_host_fragment) and the bottom navigation
 * (R.id.flBottomNavigation), routes the start (sync, event list or landing), deep links and notification taps, and
 * runs the app-wide receivers (battery/device status, in-app dialogs and notifications, script functions,
 * navigation requests, conversation messages, event teardown).
 */
open class PrireRoActivity : o.BaseActivity() {

    var fileChooserUris: Array<Uri>? = null
    /**
     * Holds the caller's callback from requestCameraOrLibrary until the permission result arrives;
     * the result handler clears it after one call, so each request answers its callback once.
     */
    private var performCameraOrLibraryCallback: ((Boolean) -> Unit)? = null
    /**
     * Assigned in setUpNavigation during onCreate; any receiver or public method that reaches it
     * earlier throws UninitializedPropertyAccessException, which is why registerReceivers runs
     * only after the graph is set.
     */
    lateinit var navController: NavController

    /** The controller the notification and deep-link routing navigates with (FeedHelper uses it too). */
    val navigator: NavController
        get() = navController

    /**
     * The bottom bar container; updateLayoutForDestination slides it and toggles its visibility,
     * and setBottomNavigationColor paints it.
     */
    private lateinit var bottomNavFragment: FragmentContainerView
    /**
     * The nav host container, the target of the ChangeBounds transition so it resizes smoothly as
     * the bottom bar appears or disappears.
     */
    private lateinit var navHostFragment: FragmentContainerView
    private var inAppCoordinatorLayout: CoordinatorLayout? = null
    /**
     * Root of the delayed transitions; when it is null the visibility change still happens, only
     * without animation.
     */
    private var mainConstraintLayout: ConstraintLayout? = null

    /**
     * The WebView's pending file chooser callback; onActivityResult answers it and sets it back to
     * null so a stale callback is never answered twice.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    var lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null

    lateinit var apiStatusManager: o.ApiStatusManager

    /** The WebView file chooser callback (fileChooserCallback under its other name). */
    var filePathCallback: ValueCallback<Array<Uri>>?
        get() = fileChooserCallback
        set(value) {
            fileChooserCallback = value
        }

    /**
     * Registered in onStart and unregistered in onStop, so a request to pick from the gallery is
     * only acted on while the activity is visible.
     */
    private var galleryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            if ("".equals(intent.action, ignoreCase = true)) {
                // Builds a GET_CONTENT chooser for any type, narrowed by EXTRA_MIME_TYPES to the
                // types the broadcast supplies, or to images and videos when it supplies none; the
                // result comes back under 10001, the value of REQUEST_PICK_FROM_GALLERY, so
                // onActivityResult's gallery branch handles it.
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

    /**
     * Registered on the activity itself rather than through LocalBroadcastManager because battery
     * changes are system broadcasts; onDestroy removes it with unregisterQuietly for that reason.
     */
    private var batteryReceiver: BatteryStatusReceiver = BatteryStatusReceiver()
    /**
     * Any broadcast on its action recreates the activity through onReloadRequested, so screens are
     * rebuilt from saved state rather than reset.
     */
    private var queueItemReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@PrireRoActivity.onReloadRequested()
        }
    }
    /**
     * Each receiver object is created once per activity and kept in a field, because
     * LocalBroadcastManager.unregisterReceiver only removes the exact instance that
     * registerReceivers registered.
     */
    private var conversationReceiver: BroadcastReceiver = MessageReceiver()
    private var ratingReceiver: BroadcastReceiver = DialogReceiver()
    private var actionReceiver: BroadcastReceiver = NavigationReceiver()
    private var prireRoFunctionReceiver: FunctionReceiver = FunctionReceiver()
    private var teardownReceiver: BroadcastReceiver = ItemReceiver()
    private var mediaItemReceiver: BroadcastReceiver = InAppReceiver()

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

    /**
     * Kept in a field so that onDestroy removes the same listener instance setUpNavigation added;
     * a new instance would not be found and the controller would keep a reference to the destroyed
     * activity.
     */
    private val destinationListener: NavController.OnDestinationChangedListener =
        DestinationChangedForwarder(this)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the lambda's parameter is the granted flag, not a callback.
     */
    private val cameraOrLibraryCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { pendingCallback ->
        val callback = performCameraOrLibraryCallback
        // A result with no stored callback is dropped; after a call the field is cleared so a
        // later result cannot reach an old caller.
        if (callback != null) {
            callback.invoke(pendingCallback)
            performCameraOrLibraryCallback = null
        }
    }

    /**
     * The storage permission request; its result goes to the callback of the latest
     * [requestStoragePermission].
     */
    private val permissionRequester = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        permissionCallback?.invoke(isGranted)
    }

    /**
     * Unlike the camera callback this one is not cleared after it runs; the next
     * requestStoragePermission simply replaces it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** Asks for the camera permission, then runs [callback] with the answer (a web page's file chooser waits on it). */
    fun requestCameraOrLibrary(callback: (Boolean) -> Unit) {
        // The callback is stored before launch so it is in place when the result is delivered.
        performCameraOrLibraryCallback = callback
        cameraOrLibraryCallback.launch(Manifest.permission.CAMERA)
    }

    /**
     * Fetched once when the activity object is built; the startup dialogs translate their title
     * and body through it.
     */
    private val translations: Translations = Services.getTranslations()
    var pickedUris: Array<Uri>? = null
    /**
     * Lazy so the lookup waits until first use, when the activity already has a base context to
     * take the application context from.
     */
    private val localBroadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(this) }
    private val receiverHelper = ReceiverRegistry()
    /**
     * The one progress dialog setProgressDialog shows; dismissing sets it back to null so a
     * repeated hide does nothing.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Set in initializeViews; fragmentContainer and agendaContainer point at the same views as
     * navHostFragment and mainConstraintLayout, and coordinatorLayout is the parent
     * createInAppNotificationView adds views to.
     */
    private var fragmentContainer: FragmentContainerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var agendaContainer: ConstraintLayout? = null

    // Receivers and callbacks the other parts of the class declare and keep unset
    private var appReceiver: BroadcastReceiver? = null
    private var localReceiver: BroadcastReceiver? = null
    private var globalReceiver: BroadcastReceiver? = null
    private var messageReceiver: BroadcastReceiver? = null
    private var notificationReceiver: BroadcastReceiver? = null
    private var inAppDialogReceiver: BroadcastReceiver? = null
    private var customActionResultReceiver: BroadcastReceiver? = null
    private var dialogReceiver: BroadcastReceiver? = null
    private var itemReceiver: BroadcastReceiver? = null
    private var navigationReceiver: BroadcastReceiver? = null
    private val permissionRequests: Set<Int> = HashSet()
    private var dialogPermissionHandler: ((Boolean) -> Unit)? = null
    var pendingUris: Array<Uri>? = null

    /** The playback-state subscription, released in onDestroy. */
    private var playbackStateToken: io.reactivex.disposables.Disposable? = null

    /**
     * Logs the change, updates the bar and picks the orientation: fragment_event_list locks
     * portrait, while fragment_home gets FULL_SENSOR and may rotate freely.
     */
    fun onDestinationChanged(destination: NavDestination, arguments: Bundle?) {
        AppLog.logFormat(
            "Destination change, destination: %1\$s, arguments: %2\$s",
            destination,
            arguments
        )
        val destinationId = destination.id
        // Runs before the orientation change so the bar animation starts from the layout of the
        // destination being left.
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

        StartServices.accountService().addAccount(newAccount, credentials) {
            val direction = EventListFragment.navDirection(false)
            // The account name rides in the direction's argument bundle under new_account, which
            // the event list can read.
            direction.arguments.putString("new_account", newAccount)
            // popUpTo nav_graph with inclusive true removes every back stack entry, so the event
            // list becomes the only screen and Back leaves the app.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true, false)
            navController.navigate(direction, options.build())
        }
    }

    /**
     * Must run after setContentView, since it finds the views and the NavHostFragment that the
     * layout declares.
     */
    private fun setUpNavigation(savedInstanceState: Bundle?) {
        // Sets the device status source before any battery broadcast can trigger a status send.
        DeviceStatusTracker.instance.setSourceName(deviceStatusSource())

        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostFragment = findViewById(R.id.nav_host_fragment)
        bottomNavFragment = findViewById(R.id.flBottomNavigation)

        // The cast throws ClassCastException if nav_host_fragment holds anything other than a
        // NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The graph is inflated but not yet set, so restored destinations can be added to it
        // before the controller uses it.
        val navigation = navController.navInflater.inflate(R.navigation.nav_graph)

        // Restore the destinations saved with the instance state
        if (savedInstanceState != null) {
            // Re-adds the home nav doc that onSaveInstanceState stored, so a recreated activity
            // can navigate to the home it had built at runtime.
            val destination = savedInstanceState.getSerializable(SAVED_STATE_HOME_NAV_DOC) as NavDoc?
            if (destination != null) {
                NavGraphBuilder.addNavDoc(navController.navigatorProvider, navigation, destination)
            }

            // onSaveInstanceState always puts this key, so any saved bundle carries it; a bundle
            // lacking it throws at the non-null assertion.
            @Suppress("UNCHECKED_CAST")
            val extras = savedInstanceState.getSerializable(SAVED_STATE_BOTTOM_NAV_DIRECTIONS) as HashMap<Int, NavDirectionsType>?
            for ((key, value) in extras!!) {
                // Each saved entry maps an id to a direction type and is added back to the graph
                // under that id, restoring the bottom-bar destinations.
                NavGraphBuilder.addDirection(navController.navigatorProvider, navigation, value, key)
            }
        }

        // setGraph comes after all additions so the runtime destinations exist when the controller
        // navigates to the start destination or restores its back stack.
        navController.setGraph(navigation, null)
        // NavController calls a newly added listener at once if it already has a current
        // destination, so the bar and orientation are set for the first screen too.
        navController.addOnDestinationChangedListener(destinationListener)

        /** in-app notification coordinator layout  */
        inAppCoordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    /** The name the device status reports as its source: this activity. */
    private fun deviceStatusSource(): String = javaClass.simpleName

    /**
     * Animates the layout change for the new destination and shows or hides the bottom navigation
     *
     * @param arguments may ask for full screen, which hides the bottom navigation
     */
    private fun updateLayoutForDestination(destination: Int, arguments: Bundle?) {
        // Reaching home also adds the bottom navigation fragment and may ask for the event's lock.
        if (destination == R.id.fragment_home) {
            onHomeShown()
        }
        // ChangeBounds resizes the nav host while Slide moves the bar in from or out to the
        // bottom; ORDERING_TOGETHER runs both over the same 250 ms.
        val navHostTransition: Transition = ChangeBounds()
        navHostTransition.addTarget(navHostFragment)
        val bottomNavTransition: Transition = Slide(Gravity.BOTTOM)
        bottomNavTransition.addTarget(bottomNavFragment)
        val transition = TransitionSet()
        transition.addTransition(navHostTransition)
            .addTransition(bottomNavTransition)
            .setDuration(250L)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
        // Missing arguments or a missing key both count as not fullscreen.
        val fullScreen = arguments?.getBoolean("fullscreen") ?: false
        // beginDelayedTransition must come before the visibility change, because it captures the
        // starting layout and animates whatever changes on the next frame.
        mainConstraintLayout?.let { TransitionManager.beginDelayedTransition(it, transition) }
        // Example: fragment_home without arguments shows the bar; fragment_home with fullscreen
        // true hides it; fragment_sync hides it whatever its arguments say.
        ViewVisibility.setVisible(
            bottomNavFragment,
            !fullScreen && !noBottomNavDestinations.contains(destination)
        )
    }

    /** The event whose lock was last asked for when its home showed (an event is asked for once as it opens). */
    private var lockCheckedEvent: String? = null

    /**
     * The home screen is shown: the bottom navigation joins it when the event has one, and an event just opened asks
     * for its lock code (or for a new one) when it has a lock.
     */
    private fun onHomeShown() {
        // Runs on every visit to home, but addBottomNavigation adds the fragment only when none is
        // there yet.
        addBottomNavigation()
        val opened = Services.currentEvent()?.appEIDPID
        // Example: opening event A asks for A's lock; going back to home in A does not ask again;
        // switching to event B asks for B's lock once.
        if (opened != lockCheckedEvent) {
            lockCheckedEvent = opened
            EventLockManager.showLockIfNeeded(supportFragmentManager)
        }
    }

    /** Restores the navigation (graph, saved home doc and bottom-bar destinations) of a recreated activity. */
    private fun setUpWithSavedState(savedInstanceState: Bundle?) {
        setUpNavigation(savedInstanceState)
    }

    /** Looks up the containers of activity_prirero and registers the receivers. */
    private fun initializeViews() {
        // These lookups expect setUpNavigation to have run on the same layout; they reuse the same
        // ids under other fields.
        fragmentContainer = findViewById(R.id.nav_host_fragment)
        coordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
        agendaContainer = findViewById(R.id.main_constraint_layout)
        // Receivers are registered only after the graph is set, because several of them navigate
        // with navController as soon as a broadcast arrives.
        registerReceivers()
    }

    /** Routes the intent the activity was started with (notification tap or deep link). */
    private fun handleIntent(intent: Intent) {
        // Runs on every creation, including recreation; a handled notification has its extras
        // replaced by an empty Bundle, so the same intent does not route twice after a reload.
        handleNotificationIntent(intent)
    }

    /** Opens the sync screen for [code] as the only screen (the start dialog's positive action). */
    private fun startSync(code: String, params: SyncParams) {
        // Clears the back stack and opens sync for the given code; the reopen dialog of the
        // startup checks calls it from its positive button.
        openSyncFragment(code, params)
    }

    /** The sync confirmation dialog's positive button (o.SyncDialogClickListener). */
    fun onSyncConfirmed(code: String, params: SyncParams) {
        openSyncFragment(code, params)
    }

    /** A reload was broadcast: the screens are built again from the current event. */
    fun onReloadRequested() {
        // recreate passes a saved-state bundle to the new onCreate, so the startup routing that
        // runs only on a fresh start is skipped and the saved navigation is restored instead.
        recreate()
    }

    /** The bottom navigation's background (BottomNavigationNavFragment applies its theme colour). */
    fun setBottomNavigationColor(color: Int) {
        // Throws UninitializedPropertyAccessException if called before setUpNavigation has found
        // the container.
        bottomNavFragment.setBackgroundColor(color)
    }

    /** Shows or hides the blocking progress dialog (functions: showloadingindicator, activate event). */
    fun showLoading(show: Boolean) {
        // Both this and setLoadingIndicatorEnabled go to setProgressDialog, so a show from one can
        // be hidden by the other.
        setProgressDialog(show)
    }

    fun setLoadingIndicatorEnabled(enabled: Boolean) {
        setProgressDialog(enabled)
    }

    /** Applies a navigation document's colours to the activity (AccountListDialog). */
    fun applyNavigation(node: JsonNode) {
        // Only the status bar colour is taken from the node; see applyNavigationBarColor.
        applyNavigationConfig(node)
    }

    /**
     * Adds the [BottomNavigationNavFragment] when bottom navigation is configured
     * and the fragment is not in the fragment manager yet.
     */
    private fun addBottomNavigation() {
        // The two counters are companion fields shared by every instance; each step adds a
        // constant to one and stores the sum modulo 128 in the other, keeping both in 0..127
        // (flowSeed 0 gives flowIndex 31 here).
        val entry = flowSeed + 31
        flowIndex = entry % 128
        // Without a bottom navigation in the navigation settings no fragment is added and the
        // container stays empty.
        if (StartServices.getNavigationSettings().bottomNavigation != null) {
            val branch = flowIndex + 3
            flowSeed = branch % 128
            if (branch % 2 != 0) {
                // The fragment is added only when flBottomNavigation holds no fragment yet, so
                // repeated home visits do not stack bars.
                val mainDashboard = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)
                (null as PrireRoActivity?)!!.hashCode()
                if (mainDashboard != null) {
                    return
                }
            } else if (supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null) {
                return
            }
            // The ktx commit schedules the replacement asynchronously; a findFragmentById right
            // after this call can still return null.
            supportFragmentManager.commit {
                replace(
                    R.id.flBottomNavigation,
                    BottomNavigationNavFragment(),
                    "bottom_navigation"
                )
            }
        }
    }

    /**
     * Hides the bottom navigation dashboard.
     */
    fun hideBottomNavigation() {
        // Counter steps as in addBottomNavigation, keeping both counters in 0..127.
        val entry = flowIndex + 33
        flowSeed = entry % 128
        val mainDashboard = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)

        // hide keeps the fragment in the manager; addBottomNavigation then finds it and returns
        // without adding or showing one, so a hidden bar stays hidden until something shows it.
        if (mainDashboard != null) {
            supportFragmentManager.commit {
                hide(mainDashboard)
            }
        }
        val exit = flowIndex + 21
        flowSeed = exit % 128
    }
    // End Region: Bottom navigation fragment

    override fun onCreate(bundle: Bundle?) {
        // Same counter step as elsewhere: flowSeed plus 57, modulo 128, into flowIndex.
        val entry = flowSeed + 57
        flowIndex = entry % 128

        // Integrity checks: each one compares a stored value with a freshly computed one and
        // makes the activity fail on a mismatch.
        val timerClassOut = arrayOfNulls<Any>(1)
        // Writes a class name into a one-element array; the checks below invoke a static
        // no-argument method of that class by reflection and use its long result as the timer
        // reading that decides when a stored result may be reused.
        decodeInts(
            intArrayOf(
                -577727938, -1794223239, 734958667, 867755527, 2128050888, 908739522, -1880828852, -126369946,
                -1185638306, 1998749459, 1852064206, 1731713124
            ),
            TextUtils.indexOf("", "", 0, 0) + 22, timerClassOut
        )
        val timerClassName = timerClassOut[0] as String
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val timerMethodOut = arrayOfNulls<Any>(1)
        // The method name for that timer call, written into its own one-element array.
        decodeInts(
            intArrayOf(1345371831, 146095507, -1700414675, 1503754846, -821787682, 1804727815, -1972043299, 1707383111),
            java.lang.Long.signum(elapsedRealtime) + 14, timerMethodOut
        )
        val timerMethodName = timerMethodOut[0] as String

        // First check: reuses the array cached in a static field when its stored timer reading is
        // recent, otherwise computes a new one and stores both the array and a fresh reading
        // before handing the array on.
        val firstResult: Array<Any?> = run firstCheck@{
            run firstRefresh@{
                try {
                    val stored = (ClassResolver.resolve(
                        67 - (android.os.Process.myTid() shr 22), View.getDefaultSize(0, 0) + 3,
                        (49982 - TextUtils.indexOf("", '0')).toChar()
                    ) as Class<*>).getField(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                    ).getLong(null)
                    // A stored reading of -1 means no result has been computed yet, so the cached
                    // array is skipped and a new one computed.
                    if (stored == -1L) {
                        return@firstRefresh
                    }
                    // The cache is reused while the timer has advanced no more than 1904 past the
                    // stored reading: stored 1000 and a current reading of 2904 reuse it, while
                    // 2905 makes 2904 < 2905 and forces a new computation.
                    if (stored + 1904L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                            .invoke(null) as Long
                    ) {
                        return@firstRefresh
                    }
                } catch (e: Exception) {
                    // Any reflective failure here, from a missing field to a failed call, becomes
                    // a bare RuntimeException that ends onCreate.
                    throw RuntimeException()
                }
                val cacheClass = ClassResolver.resolve(
                    67 - Color.argb(0, 0, 0, 0), 3 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (TextUtils.getOffsetAfter("", 0) + 49983).toChar()
                ) as Class<*>
                return@firstCheck cacheClass.getField(
                    decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                ).get(null) as Array<Any?>
            }
            // Creates an instance of the resolved class through its no-argument constructor; the
            // catch rethrows the wrapped cause, so the constructor's own exception propagates
            // instead of InvocationTargetException.
            val instance = try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 127,
                    java.lang.Long.signum(packedPositionForGroup) + 57,
                    (Gravity.getAbsoluteGravity(0, 0) + 22829).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Calls a static method of the resolved class with that instance and takes its Int
            // result as the value the check expects.
            val checkValue = try {
                val args = arrayOf<Any?>(instance)
                (ClassResolver.resolve(
                    67 - ExpandableListView.getPackedPositionType(0L), 3 - Color.red(0),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 49983).toChar()
                ) as Class<*>).getMethod(
                    decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                    ClassResolver.resolve(
                        70 - TextUtils.getCapsMode("", 0, 0), AndroidCharacter.getMirror('0').code - 24,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 23015).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Element 0 is fixed at 0 and element 1 holds the computed value, so the comparison
            // after the fetch passes only when that value is 0.
            val result = arrayOf<Any?>(IntArray(1), IntArray(1))
            (result[0] as IntArray)[0] = 0
            (result[1] as IntArray)[0] = checkValue
            val complexToFloat = TypedValue.complexToFloat(0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val cacheClass = ClassResolver.resolve(
                ExpandableListView.getPackedPositionType(0L) + 67,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3,
                (java.lang.Long.signum(packedPositionForGroup) + 49983).toChar()
            ) as Class<*>
            // Stores the new array in the cache field so later calls inside the reuse window
            // return it without computing again.
            cacheClass.getField(
                decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
            ).set(null, result)
            val now = try {
                Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getTapTimeout() shr 16), 3 - View.resolveSize(0, 0),
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 49983).toChar()
            ) as Class<*>
            // Records the timer reading after computing, which starts the reuse window the next
            // check measures against.
            timeClass.getField(
                decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
            ).set(null, now)
            result
        }
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstActual = (firstResult[0] as IntArray)[0]
        // On a mismatch IntegrityFailure is constructed with the actual value, the expected value
        // and 4096 before the activity is made to fail.
        if (firstActual != firstExpected) {
            IntegrityFailure(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Everything below, including the ordinary activity setup, runs inside this block;
        // returning from it skips straight to the throw at the end of onCreate.
        run setup@{
            // Reads the stored timer reading for the second and fifth checks; a failure here
            // leaves the block, so setContentView never runs and onCreate throws.
            val storedTime = try {
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0) + 95,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 17,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                ) as Class<*>).getField(
                    decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                ).getLong(null)
            } catch (e: Exception) {
                return@setup
            }

            // Second check: same cache-or-compute pattern with a 1913 reuse window, but its
            // computation needs a Context, and without one it skips only the comparison and moves
            // on.
            run secondCheck@{
                val secondResult: Array<Any?> = run secondFetch@{
                    // A stored reading of -1 skips the reuse test and goes straight to computing.
                    if (storedTime != -1L) {
                        val branch = flowSeed + 113
                        flowIndex = branch % 128
                        val limit = storedTime + 1913L
                        val currentTime = try {
                            Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                        } catch (e: Exception) {
                            // A failing timer call here leaves the whole setup block, not just
                            // this check.
                            return@setup
                        }
                        // Example: stored 5000 gives limit 6913; a reading of 6913 still reuses
                        // the cache, 6914 recomputes.
                        if (limit >= currentTime) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val cacheClass = ClassResolver.resolve(
                                94 - (ViewConfiguration.getLongPressTimeout() shr 16), Color.blue(0) + 17,
                                java.lang.Long.signum(packedPositionForGroup).toChar()
                            ) as Class<*>
                            return@secondFetch cacheClass.getField(
                                decodeName(nameBytes[38], nameBytes[62], 80.toByte())
                            ).get(null) as Array<Any?>
                        }
                    }
                    // Prefers the base context; when it is null, a static method found by
                    // reflection supplies one instead.
                    var context: Context? = baseContext
                    if (context == null) {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            resources.getString(2132017276).substring(0, 4).length + 22, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            resources.getString(2132017495).substring(0, 2).length + 16, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    if (context != null) {
                        // Always uses the application context, so the computation never holds on
                        // to this activity.
                        context = context.applicationContext
                    }
                    if (context == null) {
                        // Without any context the comparison is skipped and the third check runs
                        // next.
                        return@secondCheck
                    }
                    val junction = flowIndex + 69
                    flowSeed = junction % 128
                    if (junction % 2 != 0) {
                        (null as PrireRoActivity?)!!.hashCode()
                    }
                    // A static method taking Any is called with this activity; its Int result is
                    // passed on as the second argument of the computation.
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (textKey and 0x1f).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The computation takes the context and that Int and returns the array whose
                    // first two elements hold the actual and expected values.
                    val result = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = signatureValue
                        args[0] = context
                        (ClassResolver.resolve(
                            TextUtils.getTrimmedLength("") + 94, TextUtils.indexOf("", "") + 17,
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                        ) as Class<*>).getMethod(
                            decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                            Context::class.java, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cacheClass = ClassResolver.resolve(
                        94 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 17,
                        (-1 - android.os.Process.getGidForName("")).toChar()
                    ) as Class<*>
                    // The new array and a fresh timer reading are stored, starting this check's
                    // reuse window.
                    cacheClass.getField(decodeName(nameBytes[38], nameBytes[62], 80.toByte())).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timeClass = ClassResolver.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 94, 17 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                    ).set(null, now)
                    result
                }
                // The check passes when both elements hold the same Int; a mismatch constructs
                // IntegrityFailure with 512 before failing.
                val secondExpected = (secondResult[1] as IntArray)[0]
                val secondActual = (secondResult[0] as IntArray)[0]
                if (secondActual != secondExpected) {
                    IntegrityFailure(secondActual, secondExpected, 512)
                    Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
                }
            }

            // Third check: same structure as the second with a 1868 reuse window and the context
            // lookup also reading ApplicationInfo through reflection.
            run thirdCheck@{
                val thirdResult: Array<Any?> = run thirdFetch@{
                    run thirdRefresh@{
                        try {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val stored = (ClassResolver.resolve(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 94,
                                16 - TextUtils.indexOf("", '0', 0),
                                (java.lang.Long.signum(globalActionKeyTimeout) - 1).toChar()
                            ) as Class<*>).getField(
                                decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                            ).getLong(null)
                            // -1 again marks a cache that has never been filled.
                            if (stored == -1L) {
                                return@thirdRefresh
                            }
                            // Reuse needs stored + 1868 to be at least the current reading;
                            // otherwise a new array is computed.
                            if (stored + 1868L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                    .invoke(null) as Long
                            ) {
                                return@thirdRefresh
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val elapsed = SystemClock.elapsedRealtime()
                        val cacheClass = ClassResolver.resolve(
                            94 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            18 - java.lang.Long.signum(elapsed),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        ) as Class<*>
                        val key = nameBytes[43]
                        return@thirdFetch cacheClass.getField(decodeName(key, key, key)).get(null) as Array<Any?>
                    }
                    var context: Context? = baseContext
                    if (context == null) {
                        val branch = flowSeed + 73
                        flowIndex = branch % 128
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            26, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        // Reads the ApplicationInfo by calling a reflected method on this
                        // activity; its targetSdkVersion feeds the length of the method name
                        // decoded next.
                        val info = try {
                            val classOut = arrayOfNulls<Any>(1)
                            decodeText((textKey and 0x35).toByte(), textBytes[25], textBytes[25], classOut)
                            val infoClass = Class.forName(classOut[0] as String)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeText(textBytes[25], textBytes[5], textBytes[41], methodOut)
                            infoClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            info.targetSdkVersion - 13, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    // Both branches switch to the application context before the computation.
                    if (context != null) {
                        val branch = flowSeed + 59
                        flowIndex = branch % 128
                        if (branch % 2 == 0) {
                            context = context.applicationContext
                            (null as Array<Any?>?)!!.size
                        } else {
                            context = context.applicationContext
                        }
                    }
                    if (context == null) {
                        // No context means no comparison; the fourth check follows.
                        return@thirdCheck
                    }
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (textKey and 0x1f).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val result = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = signatureValue
                        args[0] = context
                        (ClassResolver.resolve(
                            93 - TextUtils.indexOf("", '0', 0), 17 - (android.os.Process.myPid() shr 22),
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>).getMethod(
                            decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte()),
                            Context::class.java, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val elapsed = SystemClock.elapsedRealtime()
                    val cacheClass = ClassResolver.resolve(
                        94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        java.lang.Long.signum(elapsed) + 16,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    cacheClass.getField(decodeName(key, key, key)).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timeClass = ClassResolver.resolve(
                        94 - (android.os.Process.myPid() shr 22), 17 - Color.alpha(0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                    ).set(null, now)
                    result
                }
                val thirdExpected = (thirdResult[1] as IntArray)[0]
                val thirdActual = (thirdResult[0] as IntArray)[0]
                // A mismatch constructs IntegrityFailure with 4 before the activity is made to
                // fail.
                if (thirdActual != thirdExpected) {
                    IntegrityFailure(thirdActual, thirdExpected, 4)
                    val values = IntArray(thirdActual)
                    val last = thirdActual - 1
                    values[last] = 1
                    Toast.makeText(null, values[thirdActual * last % 2 - 1], 1).show()
                }
            }

            // Assigned inside the try before the read, so the write after a new computation
            // targets the same field name the read used.
            var fieldKey: Byte = 0
            // Fourth check: no context is needed and the computation takes only the Int from the
            // activity call; unlike the others, a mismatch here throws RuntimeException with the
            // actual value as its message.
            val fourthResult: Array<Any?> = run fourthFetch@{
                run fourthRefresh@{
                    try {
                        val elapsed = SystemClock.elapsedRealtime()
                        val storeClass = ClassResolver.resolve(
                            94 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                            (1 - java.lang.Long.signum(elapsed)).toChar()
                        ) as Class<*>
                        fieldKey = 49.toByte()
                        val stored = storeClass.getField(
                            decodeName(fieldKey, (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                        ).getLong(null)
                        // -1 marks an empty cache.
                        if (stored == -1L) {
                            return@fourthRefresh
                        }
                        // Reuse window of 1873 timer units past the stored reading.
                        if (stored + 1873L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null) as Long
                        ) {
                            return@fourthRefresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val cacheClass = ClassResolver.resolve(
                        94 - TextUtils.getTrimmedLength(""),
                        java.lang.Long.signum(packedPositionForChild) + 18,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    return@fourthFetch cacheClass.getField(
                        decodeName((-nameBytes[20]).toByte(), key, (key.toInt() or 0x35).toByte())
                    ).get(null) as Array<Any?>
                }
                // Counter step: flowIndex plus 29, modulo 128, into flowSeed.
                val branch = flowIndex + 29
                flowSeed = branch % 128
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                    val checkClass = Class.forName(classOut[0] as String)
                    val mask = (textKey and 0x1f).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                    checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computation here takes the Int alone and returns the array of actual and
                // expected values.
                val result = try {
                    val args = arrayOf<Any?>(signatureValue)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        java.lang.Long.signum(uptimeMillis) + 93, -16777199 - Color.rgb(0, 0, 0),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                    ) as Class<*>).getMethod(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val cacheClass = ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 94,
                    17 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                val key = nameBytes[43]
                cacheClass.getField(
                    decodeName((-nameBytes[20]).toByte(), key, (key.toInt() or 0x35).toByte())
                ).set(null, result)
                val now = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    94 - (ViewConfiguration.getFadingEdgeLength() shr 16), Gravity.getAbsoluteGravity(0, 0) + 17,
                    View.resolveSize(0, 0).toChar()
                ) as Class<*>
                timeClass.getField(
                    decodeName(fieldKey, (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                ).set(null, now)
                result
            }
            val fourthExpected = (fourthResult[1] as IntArray)[0]
            val fourthActual = (fourthResult[0] as IntArray)[0]
            // The thrown exception ends onCreate before the theme or layout is set.
            if (fourthActual != fourthExpected) {
                ArrayList<Any?>().add(fourthResult[2] as String)
                throw RuntimeException(fourthActual.toString())
            }

            // Fifth check: 1865 reuse window; its computation is a static method found by name
            // taking a class resolved at runtime plus two Ints, called with the context, the
            // activity's Int and 4.
            run fifthCheck@{
                val fifthResult: Array<Any?> = run fifthFetch@{
                    run fifthRefresh@{
                        try {
                            val stored = (ClassResolver.resolve(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 111,
                                TextUtils.getOffsetAfter("", 0) + 16,
                                View.resolveSizeAndState(0, 0, 0).toChar()
                            ) as Class<*>).getField(
                                decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                            ).getLong(null)
                            // -1 marks an empty cache.
                            if (stored == -1L) {
                                return@fifthRefresh
                            }
                            // Reuse needs the timer to be no more than 1865 past the stored
                            // reading.
                            if (stored + 1865L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                    .invoke(null) as Long
                            ) {
                                return@fifthRefresh
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val cacheClass = ClassResolver.resolve(
                            AndroidCharacter.getMirror('0').code + 63, 16 - KeyEvent.keyCodeFromString(""),
                            (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        ) as Class<*>
                        val key = nameBytes[43]
                        return@fifthFetch cacheClass.getField(decodeName(key, key, key)).get(null) as Array<Any?>
                    }
                    var context: Context? = baseContext
                    if (context == null) {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            resources.getString(2132017670).substring(2, 4).codePointAt(1) - 74, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            packageName.length - 2, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    if (context != null) {
                        val branch = flowIndex + 49
                        flowSeed = branch % 128
                        context = context.applicationContext
                    }
                    if (context == null) {
                        // Without a context the comparison is skipped and the ordinary setup
                        // follows.
                        return@fifthCheck
                    }
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (0x1f and textKey).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Arguments are placed by index: context first, the Int from the activity call
                    // second, the constant 4 third.
                    val result = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = signatureValue
                        args[0] = context
                        val classKey = lookupBytes[5]
                        val checkClass = Class.forName(decodeLookupName(classKey, classKey, classKey))
                        val methodKey = lookupBytes[13]
                        val methodName = decodeLookupName(methodKey, methodKey, methodKey)
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val typeOut = arrayOfNulls<Any>(1)
                        decodeText((textKey and 0x35).toByte(), textBytes[25], textBytes[25], typeOut)
                        parameterTypes[0] = Class.forName(typeOut[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val firstNanos = SystemClock.elapsedRealtimeNanos()
                    val secondNanos = SystemClock.elapsedRealtimeNanos()
                    val cacheClass = ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 111,
                        17 - java.lang.Long.signum(firstNanos),
                        (java.lang.Long.signum(secondNanos) - 1).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    cacheClass.getField(decodeName(key, key, key)).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val maxVolume = AudioTrack.getMaxVolume()
                    val timeClass = ClassResolver.resolve(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 110,
                        15 - TextUtils.lastIndexOf("", '0'),
                        TextUtils.indexOf("", "", 0).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                    ).set(null, now)
                    result
                }
                val fifthExpected = (fifthResult[1] as IntArray)[0]
                val fifthActual = (fifthResult[0] as IntArray)[0]
                // On a mismatch two static methods on a resolved class each receive the whole
                // result array, and their return values are collected in a list before the
                // activity is made to fail.
                if (fifthActual != fifthExpected) {
                    val list = ArrayList<Any?>()
                    val firstReport = try {
                        val args = arrayOf<Any?>(fifthResult)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(
                            java.lang.Long.signum(elapsedCpuTime) + 1171,
                            (android.os.Process.myTid() shr 22) + 22,
                            (java.lang.Long.signum(globalActionKeyTimeout) - 1).toChar()
                        ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(firstReport)
                    val secondReport = try {
                        val args = arrayOf<Any?>(fifthResult)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(
                            java.lang.Long.signum(globalActionKeyTimeout) + 1171, TextUtils.indexOf("", '0') + 23,
                            KeyEvent.normalizeMetaState(0).toChar()
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(secondReport)
                    Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
                }
            }

            // setTheme must precede super.onCreate and setContentView so the window and every view
            // and fragment created afterwards use Theme_PrireRo.
            setTheme(R.style.Theme_PrireRo)
            super.onCreate(bundle)
            setContentView(R.layout.activity_prirero)
            // Startup tasks run before the app lock properties are initialised and before any
            // navigation happens.
            StartupTasks.run()
            AppLockManager.getInstance().initProperties()

            // Needs the content view, since setUpNavigation looks up the NavHostFragment the
            // layout declares.
            setUpWithSavedState(bundle)

            // After navigation setup, so receivers that navigate find navController assigned.
            initializeViews()

            // The launch intent is routed before startup checks choose a start screen.
            handleIntent(intent)

            // Scoped to the activity, so the same ActivationViewModel and its LiveData survive a
            // recreate.
            val model = ViewModelProvider(this).get(
                ActivationViewModel::class.java
            )

            // At start up, let's check if we need to be sent somewhere
            if (bundle == null) {
                // hide the action bar
                supportActionBar?.hide()

                // The checker hands back the event to sync, if any, and whether the app is
                // activated; the lambda picks the first screen from those two values.
                val startupChecker = StartServices.getStartupChecker()
                val startupChecks: (PrireRoEvent?, Boolean) -> Unit = { event, isActivated ->
                    val branch = flowSeed + 9
                    flowIndex = branch % 128
                    if (branch % 2 == 0) {
                        (null as Array<Any?>?)!!.size
                    }
                    if (event != null) {
                        // A pending event opens sync with its activation code as the only screen;
                        // actCode must be non-null here or the assertion throws.
                        navController.navigate(
                            SyncFragment.syncFragmentDirections(event.actCode!!, null, null),
                            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
                        )
                    } else if (isActivated) {
                        // An activated app with no pending event opens the event list as the only
                        // screen.
                        navController.navigate(
                            EventListFragment.navDirection(false),
                            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
                        )
                    } else {
                        // Otherwise the public activation state decides; the observer is tied to
                        // this activity's lifecycle, so it stops when the activity is destroyed.
                        model.publicAppActivationState.observe(this) { state ->
                            val stateBranch = flowSeed + 53
                            flowIndex = stateBranch % 128
                            // Sync parameters for this path: not opened from the event list and
                            // not an invitation.
                            val openedFromEventList = SyncParams.openedFromEventList(false)
                                .isAnInvitation(false)
                            // Branches on the enum's ordinal, so reordering that enum's constants
                            // changes which branch runs: 0 opens sync, 1 offers to reopen an
                            // activated event, 2 opens landing, and any other value does nothing.
                            val ordinal = state.ordinal

                            if (ordinal != 0) {
                                val nextBranch = flowSeed + 43
                                flowIndex = nextBranch % 128
                                if (ordinal == 1) {
                                    // Title and body of the reopen dialog, looked up in the
                                    // current translations.
                                    val title = translations.translate(
                                        "instantiation.already_activated"
                                    )
                                    val content = translations.translate(
                                        "instantiation.reopen_activated_event"
                                    )
                                    // Registered inside the state observer, so each state emission
                                    // with ordinal 1 adds another data observer, and each data
                                    // emission shows the yes/no dialog.
                                    model.data.observe(this) { eventXID ->
                                        val yesNoDialog = YesNoDialog()

                                        // Only the positive button is wired; choosing it clears
                                        // the back stack and opens sync for the emitted event
                                        // code.
                                        yesNoDialog.showSelf(
                                            supportFragmentManager,
                                            title,
                                            content,
                                            { _, _ -> startSync(eventXID, openedFromEventList) }
                                        )
                                        val dialogBranch = flowIndex + 111
                                        flowSeed = dialogBranch % 128
                                        if (dialogBranch % 2 != 0) {
                                            99 / 0
                                        }
                                    }
                                    val afterBranch = flowSeed + 83
                                    flowIndex = afterBranch % 128
                                    if (afterBranch % 2 == 0) {
                                        85 / 0
                                    }
                                } else if (ordinal == 2) {
                                    // Landing becomes the only screen.
                                    navController.navigate(
                                        R.id.to_fragment_landing,
                                        null,
                                        NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build(),
                                        null
                                    )
                                }
                            } else {
                                // Each emitted event code opens sync as the only screen with the
                                // not-from-list, not-invitation parameters.
                                model.data.observe(this) { eventCode ->
                                    navController.navigate(
                                        SyncFragment.syncFragmentDirections(eventCode, openedFromEventList, null),
                                        NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
                                    )
                                    val syncBranch = flowSeed + 73
                                    flowIndex = syncBranch % 128
                                    if (syncBranch % 2 == 0) {
                                        28 / 0
                                    }
                                }
                            }
                        }
                    }
                    val exit = flowSeed + 29
                    flowIndex = exit % 128
                    if (exit % 2 == 0) {
                        (null as PrireRoActivity?)!!.hashCode()
                    }
                    Unit
                }
                // The lambda may run after onCreate returns; it navigates with navController,
                // which setUpNavigation has already assigned.
                startupChecker.runStartupChecks(startupChecks)
            }

            // Runs on every creation, fresh or recreated, with the application context.
            ContextInitializer.initialize(applicationContext)

            val device = Device
            // Both legal document requests use the same device id; the second also passes the
            // activity's name as its tag.
            StartServices.getLegalDocumentRepository().makeEventListLegalDocumentRequest(
                device.getDeviceId()
            )

            StartServices.getLegalDocumentRepository().makeCachedLegalDocumentRequest(
                device.getDeviceId(),
                "PrireRoActivity"
            )
            // The only normal exit from onCreate.
            return
        }
        // Reached only when the setup block was left early, so the activity never finishes
        // creation in that case.
        throw RuntimeException()
    }

    /**
     * The first argument is the code handed to syncFragmentDirections; popUpTo nav_graph inclusive
     * leaves sync as the only screen, so Back from it leaves the app.
     */
    fun openSyncFragment(entityType: String, params: com.prirero.android.fragments.sync.data.SyncParams) {
        val directions = SyncFragment.syncFragmentDirections(entityType, params, null)
        val options = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false)
        navController.navigate(directions, options.build())
    }

    private fun registerReceivers() {
        val battery = batteryReceiver
        // The filter is built once and cached on the receiver, so a second registration reuses it;
        // an intent without categories still matches a filter that has one, so the package
        // category does not exclude system battery broadcasts.
        val batteryFilter = battery.filter ?: IntentFilter("android.intent.action.BATTERY_CHANGED").also {
            battery.filter = it
            it.addCategory(applicationContext.packageName)
        }
        // Battery changes are sticky broadcasts, so registering returns the current status at
        // once, which starts the device status loop without waiting for the level to change.
        registerReceiver(battery, batteryFilter)

        val functionReceiver = prireRoFunctionReceiver
        // Same cached-filter pattern; function requests arrive through LocalBroadcastManager, so
        // only senders in this process reach FunctionReceiver.
        val functionFilter = functionReceiver.intentFilter ?: IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").also {
            functionReceiver.intentFilter = it
            it.addCategory(applicationContext.packageName)
        }
        localBroadcastManager.registerReceiver(functionReceiver, functionFilter)

        // The remaining actions are decoded at runtime
        val mediaItemAction = arrayOfNulls<Any>(1)
        // The in-app notification action is worked out at runtime, written into a one-element
        // array and used as the sole action of InAppReceiver's filter.
        decryptString(
            1173805606 - ImageFormat.getBitsPerPixel(0),
            -265457015 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
            (ViewConfiguration.getLongPressTimeout() shr 16).toByte(),
            0.toShort(),
            applicationInfo.targetSdkVersion - 48,
            mediaItemAction
        )
        localBroadcastManager.registerReceiver(
            mediaItemReceiver,
            IntentFilter((mediaItemAction[0] as String).intern())
        )

        val ratingAction = arrayOfNulls<Any>(1)
        // The action for in-app dialogs, registered for DialogReceiver.
        decryptString(
            packageName.codePointAt(10) + 1173805614,
            applicationInfo.targetSdkVersion - 265457047,
            ((android.os.Process.getThreadPriority(0) + 20) shr 6).toByte(),
            (packageName.codePointAt(18) - 49).toShort(),
            resources.getString(2132017679).substring(1, 2).codePointAt(0) - 75,
            ratingAction
        )
        localBroadcastManager.registerReceiver(
            ratingReceiver,
            IntentFilter((ratingAction[0] as String).intern())
        )

        val queueItemAction = arrayOfNulls<Any>(1)
        // The reload action; any broadcast on it recreates the activity.
        decryptString(
            packageName.codePointAt(5) + 1173805595,
            resources.getString(2132017670).substring(2, 4).codePointAt(1) - 265457116,
            (applicationInfo.targetSdkVersion - 31).toByte(),
            (packageName.length - 20).toShort(),
            resources.getString(2132017205).substring(0, 5).codePointAt(3) - 128,
            queueItemAction
        )
        localBroadcastManager.registerReceiver(
            queueItemReceiver,
            IntentFilter((queueItemAction[0] as String).intern())
        )

        val actionStarterAction = arrayOfNulls<Any>(1)
        // The navigation request action, registered for NavigationReceiver.
        decryptString(
            Gravity.getAbsoluteGravity(0, 0) + 1173805752,
            TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 265457016,
            KeyEvent.keyCodeFromString("").toByte(),
            (resources.getString(2132017495).substring(0, 2).length - 2).toShort(),
            resources.getString(2132017680).substring(1, 2).codePointAt(0) - 64,
            actionStarterAction
        )
        localBroadcastManager.registerReceiver(
            actionReceiver,
            IntentFilter((actionStarterAction[0] as String).intern())
        )

        // Conversation messages: updated in place on the open conversation or shown as a
        // notification.
        localBroadcastManager.registerReceiver(
            conversationReceiver,
            IntentFilter("notify_or_reload_conversation")
        )
        // Event teardown sends the user to landing or the event list with the back stack cleared.
        localBroadcastManager.registerReceiver(
            teardownReceiver,
            IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // REQUEST_ACTIVITY_RECOGNITION handles only this permission result; other codes go to the
        // default handling.
        if (requestCode == REQUEST_ACTIVITY_RECOGNITION) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // nothing else happens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.debug("REQUEST_ACTIVITY_RECOGNITION_CODE: %s", true)
                val options = StepManager.buildFitnessOptions()
                // Requests the fitness permissions only when they are not already granted; their
                // result comes back through onActivityResult under REQUEST_FITNESS, where step
                // subscriptions start.
                if (!StepManager.hasFitnessPermissions(this, options)) {
                    StepManager.requestFitnessPermissions(this, options)
                }
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Writes the three values setUpNavigation and onRestoreInstanceState read back: the home nav
     * doc, the current event's eid and the bottom-bar directions.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The home nav doc is read from the default arguments of the to_fragment_home action,
        // where it is stored under nav_doc; without such an action or argument nothing is written.
        navController.graph.getAction(R.id.to_fragment_home)?.let { action ->
            (action.defaultArguments?.getSerializable(EXTRA_NAV_DOC) as NavDoc?)?.let {
                outState.putSerializable(SAVED_STATE_HOME_NAV_DOC, it)
            }
        }

        // Remember event eid if we have any
        if (Services.currentEvent() != null) {
            // Stored under EventEid, the key onRestoreInstanceState reads.
            outState.putString(SAVED_STATE_EVENT_EID, Services.currentEvent()?.eid)
        }

        // Always written, even without a bottom bar, so setUpNavigation finds the key on every
        // restore.
        outState.putSerializable(
            SAVED_STATE_BOTTOM_NAV_DIRECTIONS,
            BottomNavigationViewModel.navigationDirections
        )
    }

    public override fun onStart() {
        super.onStart()
        // Read each start; a pending flag set in onActivityResult skips the fragment callback
        // registration.
        val permissionState = StartServices.PermissionState.current()
        // Just in case we get a 'null', check for it
        val fragmentManager = supportFragmentManager
        if (fragmentManager == null) {
            throw RuntimeException("FragmentManager cannot be NULL!")
        }
        // Registers the fragment callback only when no activity result has marked the state
        // pending.
        if (!permissionState.pending) {
            val registry = StartServices.CallbackRegistry.instance()
            StartServices.CallbackRegistry.register(StartServices.FragmentCallback(registry, fragmentManager))
        }
        StartServices.FragmentSetup.attach(supportFragmentManager)
        // Registered on every start and removed in onStop, so the gallery receiver is never
        // registered twice.
        localBroadcastManager.registerReceiver(
            galleryReceiver,
            IntentFilter("PrireRoActivity#PickFromGallery")
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        localBroadcastManager.unregisterReceiver(galleryReceiver)
    }

    override fun onDestroy() {
        // The battery receiver is registered on the activity context, the others on
        // LocalBroadcastManager, so each is removed from where it was registered; a receiver that
        // was never registered only logs a warning.
        unregisterQuietly(batteryReceiver)
        unregisterSafely(prireRoFunctionReceiver)
        unregisterSafely(actionReceiver)
        unregisterSafely(mediaItemReceiver)
        unregisterSafely(ratingReceiver)
        unregisterSafely(queueItemReceiver)
        unregisterSafely(conversationReceiver)
        unregisterSafely(teardownReceiver)
        // Removes the same listener instance setUpNavigation added.
        navController.removeOnDestinationChangedListener(destinationListener)
        playbackStateToken?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val permissionState = StartServices.PermissionState.current()

        // Flag that an activity result (OK or cancelled) has arrived
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            permissionState.pending = true
        }
        // Both the fitness and the file chooser codes answer a waiting WebView callback; a fitness
        // result with RESULT_OK first subscribes to step count deltas and cumulative totals.
        if (requestCode == REQUEST_FITNESS || requestCode == REQUEST_FILE_CHOOSER) {
            if (requestCode == REQUEST_FITNESS && resultCode == RESULT_OK) {
                // Subscribe sensor data when user grants the permission!
                val permissions = StepManager
                permissions.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                permissions.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
            }
            // With no waiting callback onActivityResult returns here; the gallery code is a
            // different value, so its branch below is unaffected.
            val callback = filePathCallback ?: return
            // parseResult turns the result into picked URIs or null; the WebView callback must be
            // answered even with null so the page can open another chooser.
            pickedUris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            callback.onReceiveValue(pickedUris)
            // Cleared after answering so a later result cannot reach a finished chooser.
            filePathCallback = null
        }
        if (resultCode == RESULT_OK) {
            // Only a successful gallery pick is broadcast; a cancelled pick sends nothing.
            if (requestCode == REQUEST_PICK_FROM_GALLERY) {
                val intent = Intent("PrireRoActivity#PickFromGalleryResult")
                if (data!!.getData() != null) {
                    var mime = ""

                    // Resolves the content URI to a file path; both non-null assertions throw if
                    // the intent has no data or the path cannot be resolved.
                    val uri = File(UriPathUtils.getPath(applicationContext, (data.getData())!!)!!)
                    val extension  = UriPathUtils.getExtension(uri.name)
                    // substring(1) drops the first character of the extension, which the code
                    // treats as the dot: clip.mp4 gives mp4 and video/mp4, so the URI goes out as
                    // videoUri; an unknown extension leaves mime empty and a missing one sets
                    // application/octet-stream, and both go out as imageUri.
                    if (extension.isNotEmpty()) {
                        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            extension.substring(1)
                        )
                        mime = mimeType ?: mime
                    }
                    else {
                        mime = "application/octet-stream"
                    }
                    if (mime.contains("video")) {
                        intent.putExtra("PrireRoActivity#videoUri", data.getData())
                    } else {
                        intent.putExtra("PrireRoActivity#imageUri", data.getData())
                    }
                    // The result goes out as a local broadcast on PickFromGalleryResult with the
                    // original content URI, not the resolved file path.
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
        }
    }


    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        // The screen state is refreshed first, then the app lock is reloaded with a timeout check
        // bound to the current fragment manager.
        StartServices.ScreenState.instance.update()
        val fragmentManager = supportFragmentManager ?: throw RuntimeException("FragmentManager cannot be NULL!")
        AppLockManager.loadProperties(AppLockTimeoutCheck(AppLockManager.getInstance(), fragmentManager))
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent comes first so later reads of intent, as in onSupportNavigateUp, see this
        // intent rather than the launch intent.
        setIntent(intent)
        super.onNewIntent(intent)

        // Without NAV_DIRECTIONS_ID the intent is routed like a launch intent; with it the primary
        // navigation fragment's controller navigates to that action id.
        if (!intent.hasExtra("NAV_DIRECTIONS_ID")) {
            handleNotificationIntent(intent)
        } else {
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { fragment ->
                fragment.childFragmentManager.primaryNavigationFragment?.let { navController ->
                    // Directions carried by the intent
                    val navAction = object : NavDirections {
                        // hasExtra was checked, so the default 0 is never used here.
                        override val actionId: Int = intent.getIntExtra("NAV_DIRECTIONS_ID", 0)
                        // The arguments are all of the intent's extras, including
                        // NAV_DIRECTIONS_ID itself.
                        override val arguments: Bundle = intent.extras ?: Bundle()
                    }
                    // Uses the controller found from the current primary fragment; with no nav
                    // host or no primary fragment the directions are dropped.
                    NavHostFragment.findNavController(navController).navigate(navAction)
                }
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent) {
        // Only intents with the notification action are routed here; any other intent with data is
        // treated as a deep link.
        if ("com.prirero.android.notification" == intent.action) {
            val notificationUrls = intent.getStringArrayListExtra("notification_urls")
            // A URL list marks a live message; live interactivity needs both event and person ids;
            // an app script message needs the script and both ids.
            val isLiveMessage = notificationUrls != null
            val eventId: String? = intent.getStringExtra("event_id")
            val personId: String? = intent.getStringExtra("person_id")
            val isLiveInteractivityMessage = intent.getBooleanExtra("live_interactivity", false)
            val appScript = intent.getSerializableExtra("app_script") as AppScriptInfo?
            val isAppScriptMessage = appScript != null && eventId != null && personId != null
            // The open is tracked before the early return, so every tapped notification is counted
            // when tracking allows it, even one that routes nowhere.
            with(AnalyticsTracker.getInstance()) {
                val openEvent = StartServices.NotificationOpenEvent()
                if (shouldTrack(openEvent) && !AnalyticsTracker.isDisabled()) {
                    track(openEvent)
                }
            }
            // Nothing is routed when none of the three kinds applies, for example an intent whose
            // extras were already cleared.
            if (!isLiveMessage && !(isLiveInteractivityMessage && eventId != null && personId != null)
                && !isAppScriptMessage) {
                return
            }

            if ((isAppScriptMessage || isLiveMessage || isLiveInteractivityMessage) && eventId != null && personId != null) {
                // Looks up the event for the pair of ids; the callback receives null when the
                // event is gone.
                StartServices.eventMiddleware().withEvent(eventId, personId) { event ->
                    when {
                        event == null -> {
                            AppLog.error("Target event no longer exists: $eventId/$personId")
                            // We can just go to event list
                            navigator.navigate(EventListFragment.navDirection())
                        }
                        else -> {
                            // Interactivity is marked active for live interactivity and app script
                            // messages, and inactive for a plain live message.
                            StartServices.InteractivityState.setActive(isLiveInteractivityMessage || isAppScriptMessage)
                            StartServices.eventMiddleware().handleNotificationMessage(event) { handledEvent ->
                                when {
                                    isLiveInteractivityMessage -> {
                                        StartServices.LiveInteractivityHandler.handle(handledEvent)
                                    }
                                    isAppScriptMessage -> {
                                        // Reads the message info extra, which may be null, and
                                        // runs the app script under the message trigger.
                                        val info = intent.getSerializableExtra("message_info") as MessageInfo?
                                        NotificationHelper.runAppScript(
                                            appScript,
                                            "message",
                                            info)
                                    }
                                    isLiveMessage -> {
                                        // Each URL is opened in order with empty render values.
                                        notificationUrls?.let { urls ->
                                            urls.forEach { url ->
                                                StartServices.UrlHandler.open(RenderValues(), this@PrireRoActivity, url)
                                            }
                                        }
                                    }
                                }
                                // Emptying the extras turns a recreation with the same intent into
                                // a no-op, since every flag above then reads as absent.
                                intent.replaceExtras(Bundle())
                            }

                            if (Services.eventState().hasActiveEvent()) {
                                // A notification for an event other than the active one opens Sync first
                                if (event != Services.eventState().activeEvent) {
                                    navigator.navigate(SyncFragment.syncFragmentDirections(event.actCode!!, null, null))
                                }
                            }
                        }
                    }
                }
            }
        } else if (intent.data != null) {
            // Deep links with data go to the auth and activation link handling.
            handleAuthRedirectLinks(intent)
        }
    }

    private fun handleAuthRedirectLinks(intent: Intent) {
        val specialIntent = PrireRoIntent(intent)
        // Links PrireRoIntent does not accept are ignored.
        if (!specialIntent.valid) {
            return
        }

        when (specialIntent.type) {
            PrireRoIntentType.ACTIVATION -> {
                val activationIntent = ActivationIntent(intent)
                // Activation links push sync on top of the current stack, so Back returns to where
                // the user was.
                navigator.navigate(SyncFragment.syncFragmentDirections(
                        activationIntent.activationCode, SyncParams.openedFromEventList(false), null))
            }
            PrireRoIntentType.INVITATION -> {
                val invitationIntent = InvitationIntent(intent)
                // Invitations are handled like a login: the email becomes the account and the
                // token its credentials.
                handleInvitationLinkNavigation(
                        email = invitationIntent.email, invitationToken = invitationIntent.invitationToken)
            }
            PrireRoIntentType.PASSWORD_RECOVERY -> {
                val intent = AccountLoginPasswordRecoveryIntent(intent)
                // The recovery token is passed to the reset screen under token.
                val result = Bundle()
                result.putString("token", intent.token)
                navigator.navigate(R.id.to_fragment_reset_account_password, result, null, null)
            }
            PrireRoIntentType.RESET_APP_LOCK -> {
                val resetAppLockIntent = ResetAppLockIntent(intent)
                // The lock manager handles the reset and may show its dialogs through this
                // activity's fragment manager.
                AppLockManager.getInstance().handleReset(resetAppLockIntent, supportFragmentManager)
            }
            else -> {
            }
        }
    }

    /**
     * An invitation link (`<scheme>://invite?email&invitationToken`) stores its email account and opens that
     * account's event list, as a login does.
     */
    private fun handleInvitationLinkNavigation(email: String, invitationToken: String) {
        // An empty invitation token makes onLoginSuccess return without storing or navigating.
        onLoginSuccess(email, invitationToken)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Pending dialogs are shown after the activity has fully resumed, when fragment
        // transactions no longer risk state loss.
        StartServices.PendingDialogs.show(supportFragmentManager)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through onSupportNavigateUp, but the method still returns the
        // default handling's result.
        if (android.R.id.home == item.itemId) {
            onSupportNavigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        // Paired with onPause, which clears the flag only when the activity is really leaving.
        StartServices.ForegroundState.setForeground(true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val session = StartServices.SessionStore.current()
        // EventEid is the key onSaveInstanceState writes the current event's eid under.
        val activationEid = savedInstanceState.getString("EventEid")
        // Only when the session has no activation code and an eid was saved does the activity wait
        // for that event to reopen sync.
        if (session.activationCode == null && activationEid != null) {
            val latestEvent = session.repository.events().latest()
            val distinctEvent = MediatorLiveData<PrireRoEvent?>()
            // The mediator forwards a value only when it differs from the last one, so repeated
            // emissions of the same event navigate once.
            distinctEvent.addSource(latestEvent) { if (distinctEvent.value != it) distinctEvent.value = it }
            distinctEvent.observe(this) { info ->
                if (info != null && info.eid == activationEid) {
                    val options = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false)
                    navController.navigate(
                        SyncFragment.syncFragmentDirections(info.actCode!!, null, null),
                        options.build()
                    )
                }
            }
        }
    }

    public override fun onPause() {
        // A configuration change such as a rotation is not reported as leaving the foreground,
        // since the activity is recreated at once.
        if (!isChangingConfigurations) {
            StartServices.ForegroundState.setForeground(false)
        }
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // With a single destination on the back stack, navigating up relaunches the task
        // with the parent destinations instead of just leaving the activity.
        val backStackSize = navController.currentBackStack.value.count { it.destination !is NavGraph }

        val res = when {
            backStackSize == 1 -> {
                val activity: PrireRoActivity? = this

                val intent = activity?.intent

                val bundle = activity?.intent?.extras

                when {
                    // not started from a deep link
                    bundle?.getIntArray("android-support-nav:controller:deepLinkIds") == null -> {
                        val currentDestination = navController.currentBackStack.value.lastOrNull()?.destination
                        var lastDestinationId = currentDestination!!.id
                        var parent: NavGraph? = currentDestination.parent
                        var relaunched = false
                        // Climbs the parents until one whose start destination is not the last id;
                        // example: current C inside nested graph N with start B relaunches at N,
                        // while a current B climbs to N's parent and relaunches there if its start
                        // is not N.
                        while (parent != null) {
                            if (parent.startDestinationId != lastDestinationId) {
                                val extras = Bundle()
                                // When the activity was opened with data, the original intent and
                                // any arguments matched from it are carried into the new task.
                                if (activity?.intent != null && activity!!.intent.data != null) {
                                    extras.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        activity!!.intent
                                    )
                                    val graph = navController.graph
                                    val innerIntent = activity!!.intent
                                    val match = graph.matchDeepLink(NavDeepLinkRequest(innerIntent))
                                    if (match != null) {
                                        extras.putAll(match.destination.addInDefaultArgs(match.matchingArgs))
                                    }
                                }
                                val builder = NavDeepLinkBuilder(this).setGraph(navController.graph)
                                // setDestination clears the entries first, which leaves the parent
                                // as the only entry in the new stack.
                                builder.setDestination(parent.id, null)
                                // setArguments carries the extras as "android-support-nav:controller:deepLinkExtras".
                                builder.setArguments(extras)
                                // The new task replaces this one; finish removes the current
                                // activity so Back does not return to it.
                                builder.createTaskStackBuilder().startActivities(null)
                                activity?.finish()
                                relaunched = true
                                break
                            }
                            lastDestinationId = parent.id
                            parent = parent.parent
                        }
                        // False when every parent starts at the last id, leaving the default
                        // handling to decide.
                        relaunched
                    }
                    // A task built from a deep link: the last destination is dropped and the
                    // remaining ids rebuild the stack one level up.
                    intent?.getBooleanExtra("android-support-nav:controller:deepLinkHandled", false) == true
                        -> {
                        val destIds = bundle!!.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val args = bundle.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                        var lastDestinationId = destIds.removeLast()
                        args?.removeLast()

                        // With one id only there is no level above, so the default handling runs.
                        if (destIds.isEmpty()) {
                            false
                        } else {
                            val node = navController.graph.let { if (it.id == lastDestinationId) it else it.findNode(lastDestinationId) }
                            if (node is NavGraph) {
                                // A nested graph stands for its innermost start destination, so
                                // the comparison uses the screen actually shown.
                                lastDestinationId = generateSequence(node.findNode(node.startDestinationId)) {
                                    if (it is NavGraph) it.findNode(it.startDestinationId) else null
                                }.last().id
                            }

                            val prevDestination =
                                navController.currentBackStack.value.lastOrNull()?.destination
                            // Rebuilds only when the current destination is the one the deep link
                            // ended on; otherwise the user has moved on and the default handling
                            // runs.
                            if (prevDestination != null && lastDestinationId == prevDestination.id) {
                                val builder = NavDeepLinkBuilder(this).setGraph(navController.graph)
                                val extras = bundleOf("android-support-nav:controller:deepLinkIntent" to intent)
                                bundle.getBundle("android-support-nav:controller:deepLinkExtras")?.let { extras.putAll(it) }
                                builder.setArguments(extras)
                                // Each remaining destination is added with the argument bundle at
                                // the same index, when there is one.
                                for ((i, destId) in destIds.withIndex()) {
                                    val arguments = args?.get(i)
                                    builder.addDestination(destId, arguments)
                                }
                                builder.createTaskStackBuilder().startActivities(null)
                                activity?.finish()
                                true
                            } else false
                        }
                    }
                    else -> false
                }
            }
            else -> navController.navigateUp()
        }
        // Unhandled cases fall back to the default up handling.
        return res || super.onSupportNavigateUp()
    }

    private fun unregisterSafely(receiver: BroadcastReceiver) {
        try {
            // An IllegalArgumentException from removing a receiver that is not registered is
            // logged as a warning instead of ending onDestroy.
            localBroadcastManager.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            AppLog.warn("Impossible to unregister receiver")
        }
    }

    private fun unregisterViaHelper(receiver: BroadcastReceiver) {
        try {
            receiverHelper.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            AppLog.warn("Impossible to unregister receiver")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getFragmentManager(): android.app.FragmentManager {
        return super.getFragmentManager()
    }

    fun applyTheme() {
        // Applies the theme configuration's default node the same way a navigation document's
        // colours are applied.
        val theme = ThemeHelper.getInstance().getThemeConfig().getDefault()
        applyNavigationConfig(theme)
    }

    fun applyNavigationConfig(node: JsonNode) {
        applyNavigationBarColor(node)
    }

    private fun applyNavigationBarColor(node: JsonNode) {

        val contrastHelper = ContrastModeProvider.getHelper()
        // path never returns null, so missing keys still reach parseColor, with black as its
        // fallback argument.
        val configColorHex = node.path("navigation_bar").path("background_color").asText()
        // Sets the status bar colour: from the configuration in the default appearance, from the
        // contrast helper's Background3 colour otherwise.
        window.statusBarColor = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) {
            ThemeHelper.getInstance().parseColor(configColorHex, Color.BLACK)
        } else {
            contrastHelper.getColor(
                ContrastModeColor.Background3,
                Color.BLACK
            )
        }
    }


    private fun screenSizeDp(): String {

        val metrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        display.getMetrics(metrics)
        val density = resources.displayMetrics.density
        val height = (metrics.heightPixels / density).toInt()
        val width = (metrics.widthPixels / density).toInt()
        return "${width}x${height}"
    }

    fun createInAppNotificationView(): InAppNotificationView {
        // Inflated without a parent so its layout parameters come from here: full width, wrapped
        // height.
        val view = LayoutInflater.from(this)
            .inflate(
                R.layout.in_app_notification_layout,
                null
            ) as ViewGroup
        val params = CoordinatorLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The behaviour starts hidden and hideable, so the view stays off screen until the
        // presenter expands it.
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior<View>().apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            this.isHideable = true
        }
        params.behavior = behavior
        // The non-null assertion requires initializeViews to have run; each call adds another view
        // to the coordinator.
        coordinatorLayout!!.addView(view, params)

        return InAppNotificationView(view, behavior)
    }

    fun setWindowBackground(color: Int?) {
        // A null colour falls back to white.
        window.setBackgroundDrawable(ColorDrawable(color ?: Color.WHITE))
    }

    fun setFullscreen(enabled: Boolean) {
        // API 30 and later use the insets controller; a swipe brings the bars back briefly while
        // fullscreen is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(!enabled)
            window.insetsController?.run {
                val types = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                if (enabled) {
                    hide(types)
                } else {
                    show(types)
                }
            }
        } else {
            window.decorView.run {
                // Older versions set or clear the same six system UI flags, leaving any other
                // flags as they were.
                systemUiVisibility = if (enabled) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                } else {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
                }
            }
        }
    }

    fun setProgressDialog(enabled: Boolean) {
        try {
            // Each enable builds a new non-cancelable dialog and keeps only the latest in
            // loadingDialog, so every enable should be paired with a disable.
            if (enabled) {
                val container = FrameLayout(this)
                val progress = CircularProgressIndicator(this)
                progress.isIndeterminate = true
                progress.showAnimationBehavior = 1
                progress.hideAnimationBehavior = 2
                progress.indicatorDirection = 0
                val progressParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                progressParams.gravity = Gravity.CENTER
                progress.layoutParams = progressParams
                container.addView(progress)
                val contrastHelper = ContrastModeProvider.getHelper()
                // The default appearance keeps the dialog's own background; contrast modes use
                // Background3.
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    container.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background3))
                }
                // 32 dp of padding above and below the indicator, in system density: 96 px at
                // density 3.
                val halfPixelY = (32 * Resources.getSystem().displayMetrics.density).toInt()
                container.setPadding(0, halfPixelY, 0, halfPixelY)
                loadingDialog =
                    AlertDialog.Builder(this).setView(container).setCancelable(false).create()
                loadingDialog?.show()
            } else {
                loadingDialog?.let {
                    it.dismiss()
                    loadingDialog = null
                }
            }
        } catch (ex: Exception) {
            // Any exception while showing or dismissing, such as a window that is already gone, is
            // logged instead of thrown.
            AppLog.error(ex)
        }

    }

    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        permissionCallback = callback
        // Launches with no options; the result goes to the latest callback through
        // permissionRequester.
        permissionRequester.launch(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            null
        )
    }

    inner class InAppReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // data and notification_style must both be present, or the non-null assertions throw
            // inside onReceive.
            val content = intent.getParcelableExtra<InAppNotificationContent>("data")
            val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val duration = intent.getIntExtra("notification_duration",0)

            val presenter =
                StartServices.InAppPresenter(createInAppNotificationView())
                    .withTitle(content!!.title)
                    .withSubtitle(content.subtitle)
                    .withAction(action)
                    .withDuration(duration*1000L)

            // The icon is loaded for the presenter with the style; the view was already added
            // hidden to the coordinator.
            StartServices.InAppPresenter.loadIcon(style!!.iconUrl, this@PrireRoActivity, presenter, style)
        }
    }


    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val bundle = intent.extras
            // Intents without extras are ignored.
            if (bundle != null) {
                val messageInfo = bundle.getString("message_info", "")

                try {
                    // Parses the JSON message; a parse failure is logged and no notification is
                    // shown.
                    val messageData = ObjectMapperFactory.getObjectMapper()
                        .readValue(messageInfo, DisplayMessageContent.MessageData::class.java)

                    var processed = false

                    // if conversationNavFragment is current
                    val navHost = supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment)
                    if (navHost != null) {
                        val navFragment =
                            navHost.childFragmentManager.primaryNavigationFragment

                        // Only an open conversation with the same id is updated in place; any
                        // other screen gets a system notification instead.
                        if (navFragment is ConversationNavFragment) {
                            if (navFragment.conversationId.equals(messageData.notificationId)) {
                                navFragment.updateConversation(messageData)
                                processed = true
                            }
                        }
                    }
                    // otherwise send notification
                    if (!processed) {
                        val notifyHelper = NotificationHelper.Holder.getInstance()

                        // the notification is only shown while an event is set
                        if (Services.currentEvent() != null) {
                            notifyHelper.showMessageNotification(
                                messageData.notificationId,
                                messageData.message,
                                messageData.notificationJsInfo,
                                TargetEventInfo(Services.currentEvent()!!)
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
        }
    }




    inner class FunctionReceiver : BroadcastReceiver() {
        /**
         * Built and cached by registerReceivers on first registration.
         */
        var intentFilter: IntentFilter? = null

        override fun onReceive(c: Context, intent: Intent) {
            val navHost = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)
            if (navHost != null) {
                val navFragment =
                    navHost.childFragmentManager.primaryNavigationFragment
                // Functions run against the current primary navigation fragment; without one the
                // broadcast is ignored.
                if (navFragment != null) {
                    // A target object map takes precedence over a target name.
                    try {
                        // A target object map takes precedence over a target string; when both are
                        // missing the non-null assertion throws, and the catch logs it.
                        val objectData = intent.getSerializableExtra("target_object") as Map<String, Any>?
                        if (objectData != null) {
                            val function = PrireRoFunctions.fromMap(objectData)
                            function.build().execute(navFragment)
                        } else {
                            val target = intent.getStringExtra("target")
                            val function  = PrireRoFunctions.fromString(target!!, false)
                            function.build().execute(navFragment)
                        }
                    } catch (ex: Exception) {
                        AppLog.error(ex, "Unable to execute prirero function!")
                    }
                }
            }
        }
    }

    inner class NavigationReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val destId = bundle.getInt("Navigation.destId", 0)
                val navBundle = bundle.getBundle("Navigation.bundle")
                val popToRoot = bundle.getBoolean("Navigation.popToRoot", false)

                // popToRoot clears the whole stack and leaves destId as the only screen.
                if (popToRoot) {
                    navController.navigate(
                        destId,
                        navBundle,
                        navOptions {
                            popUpTo(R.id.nav_graph) {
                                inclusive = true
                            }
                        },
                        null
                    )
                } else {

                    val backEntry = navController.currentBackStack.value.lastOrNull()
                    val backDest = backEntry?.destination

                    // Without popToRoot, navigation happens only when destId is not already on
                    // top, so repeated requests do not stack copies; with an empty back stack the
                    // request is ignored.
                    if (backDest != null && destId != backDest.id) {
                        navController.navigate(destId, navBundle, null, null)
                    }
                }
            }
        }
    }

    inner class ItemReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // The teardown flag chooses landing; otherwise the event list opens. Both clear the
            // back stack.
            var teardownEventData = intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)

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

    /** Battery & device status receiver and handler  */
    class StatusHandler : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == WHATSTATUSBAR_HANDLER) {
                // Sends the status document, then removes any pending message and schedules one
                // more, so at most one send is ever queued.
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
            // Scales the level to tenths of the scale: level 50 of scale 100 gives 5.0; a missing
            // level gives 0.0.
            val batteryPercent = 10.0 * batteryLevel / batteryScale
            val statusMonitor = DeviceStatusTracker.instance
            statusMonitor.setBatteryLevel(batteryPercent)
            // Status and plugged state fall back to the tracker's previous values when the
            // broadcast lacks them.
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
            // Starts the half-hour loop on the first broadcast; a recreated activity has a new
            // receiver and sends again, but the handler's removeMessages keeps a single loop.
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
                // Missing title or body extras become empty strings, so the dialog still shows.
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


    /**
     * The battery receiver is registered on the activity itself (registerReceivers), so it is unregistered there; a
     * receiver that is not registered only logs a warning.
     */
    private fun unregisterQuietly(receiver: BroadcastReceiver) {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            AppLog.warn("Impossible to unregister receiver")
        }
    }

    companion object {
        private const val MAX_VOLUME = 10

        private lateinit var intKeys: IntArray
        lateinit var lookupBytes: ByteArray
        lateinit var nameBytes: ByteArray
        var nameKey = 0
        private var flowSeed = 0
        private var flowIndex = 0
        private lateinit var textBytes: ByteArray
        var textKey = 0

        /**
         * Same value as the request code the gallery chooser starts with.
         */
        private const val REQUEST_PICK_FROM_GALLERY = 10001
        const val REQUEST_FILE_CHOOSER = 1004
        /**
         * Shares 1004 with REQUEST_FILE_CHOOSER; Android delivers permission results and activity
         * results through separate callbacks, so the two do not meet.
         */
        private const val REQUEST_ACTIVITY_RECOGNITION = 1004
        protected const val EXTRA_NAV_DOC = "nav_doc"
        protected const val SAVED_STATE_HOME_NAV_DOC = "home_nav_doc"
        protected const val SAVED_STATE_EVENT_EID = "EventEid"
        protected const val SAVED_STATE_BOTTOM_NAV_DIRECTIONS = "PrireRoActivity#bottomNavDirections"
        /**
         * The fitness permission result code handled in onActivityResult.
         */
        const val REQUEST_FITNESS = 1003
        private const val DEVICE_STATUS_INTERVAL_MILISECS = (1000 * 60 * 30 // = 30mins
                ).toLong()

        private var intArray: IntArray? = null
        private var sequenceCounter = 0
        private var stateCounter = 0

        /** Its value came from the hidden tables, which do not ship with the source. */
        @JvmField
        val CUSTOM_ACTION_RESULT: Int = 0

        private const val HALF_HOUR = 1800000L

        /** The hidden-string keys: no table ships with the source, so they stay null. */
        private var cipherKeys: IntArray? = null

        /**
         * Decodes an obfuscated string and stores its first [length] chars in [cache] at index 0.
         */
        @JvmStatic
        private fun stringFromCipher(cipher: IntArray, length: Int, cache: Array<Any?>) {

            // Each input Int packs two chars, high 16 bits first; two Ints form one 64-bit block
            // of four chars, so the cipher needs an even size and gives 2 chars per Int: 8 Ints
            // give 16 chars.
            val buffer = CharArray(4)
            val out = CharArray(cipher.size shl 1)
            // Each key is the source key XOR the low 32 bits of the constant.
            val keys = cipherKeys!!.let { source ->
                IntArray(source.size) { i ->
                    (source[i].toLong() xor 0x8D14FB9A35F067DDU.toLong()).toInt()
                }
            }
            val cS = CipherState()
            cS.index = 0
            while (cS.index < cipher.size) {
                var charSlice = cipher[cS.index]
                buffer[0] = (charSlice shr 16).toChar()
                buffer[1] = charSlice.toChar()
                charSlice = cipher[cS.index + 1]
                buffer[2] = (charSlice shr 16).toChar()
                buffer[3] = charSlice.toChar()

                cS.left = (buffer[0].code shl 16) + buffer[1].code
                cS.right = (buffer[2].code shl 16) + buffer[3].code

                // Keys are advanced before and after every block, so each block is decoded with a
                // different key schedule.
                CipherState.advanceKeys(keys)

                // Sixteen rounds: the left half is XORed with the round key, the right half takes
                // the round function of the new left, and the halves swap.
                for (s in 0 until 16) {
                    cS.left =
                        cS.left xor keys[s]
                    cS.right = CipherState.roundFunction(cS.left) xor cS.right
                    val swap = cS.left
                    cS.left = cS.right
                    cS.right = swap
                }

                // The last swap is undone and both halves are XORed with keys 16 and 17, so the
                // key array needs at least 18 entries.
                val swap = cS.left
                cS.left = cS.right
                cS.right = swap
                cS.right = cS.right xor keys[16]
                cS.left =
                    cS.left xor keys[17]

                buffer[0] = (cS.left ushr 16).toChar()
                buffer[1] = cS.left.toChar()
                buffer[2] = (cS.right ushr 16).toChar()
                buffer[3] = cS.right.toChar()

                CipherState.advanceKeys(keys)

                out[cS.index shl 1] = buffer[0]
                out[(cS.index shl 1) + 1] = buffer[1]
                out[(cS.index shl 1) + 2] = buffer[2]
                out[(cS.index shl 1) + 3] = buffer[3]

                cS.index += 2
            }
            // length cuts the padding of the last block: 16 decoded chars with length 14 keep the
            // first 14; a length above twice the cipher size throws.
            cache[0] = String(out, 0, length)
        }

        /** The int-block decoder onCreate calls: the same block decoder, over the same (absent) keys. */
        @JvmStatic
        private fun decodeInts(cipher: IntArray, length: Int, cache: Array<Any?>) {
            stringFromCipher(cipher, length, cache)
        }

        // The byte-table decoders: their tables (nameBytes, textBytes, lookupBytes and the action table) are not in
        // the source, so they refuse.
        @JvmStatic
        private fun decodeName(first: Byte, second: Byte, third: Byte): String = throw noTable()

        @JvmStatic
        private fun decodeText(first: Byte, second: Byte, third: Byte, out: Array<Any?>): Unit = throw noTable()

        @JvmStatic
        private fun decodeLookupName(first: Byte, second: Byte, third: Byte): String = throw noTable()

        @JvmStatic
        private fun decryptString(key: Int, offset: Int, mask: Byte, shift: Short, length: Int, out: Array<Any?>): Unit =
            throw noTable()

        private fun noTable() = IllegalStateException("PrireRoActivity: the hidden-string table is not in the source")

        /** Sends the device status document every half hour; the battery receiver starts it. */
        @JvmStatic
        protected val statusHandler: Handler

        /** statusHandler under the name the other parts of the class use. */
        protected val deviceStatusHandler: Handler
            get() = statusHandler

        init {
            // Created when the companion is first initialised.
            statusHandler = StatusHandler()
        }
    }
}
