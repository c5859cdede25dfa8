package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.google.android.gms.fitness.data.DataType
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import java.io.File
import shared.BaseActivity
import shared.BatteryStatusHolder
import shared.CallbackRegistry
import shared.FitnessPermissions
import shared.FragmentCallback
import shared.FragmentSetup
import shared.LocalBroadcaster
import shared.Logger
import shared.NavigationController
import shared.NavigationOptions
import shared.PermissionState
import shared.SessionHolder
import shared.Subscription
import shared.UriHelper

open class PrireRoActivity : BaseActivity() {
    var pickedUris: Array<Uri>? = null
    private var resultCallback: ((Boolean) -> Unit)? = null
    lateinit var navController: NavigationController
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private lateinit var galleryReceiver: BroadcastReceiver

    private lateinit var batteryReceiver: BatteryReceiver
    private lateinit var prireRoFunctionReceiver: PrireRoFunctionReceiver

    private lateinit var actionReceiver: BroadcastReceiver

    private lateinit var mediaItemReceiver : BroadcastReceiver

    private lateinit var ratingReceiver : BroadcastReceiver

    private lateinit var queueItemReceiver : BroadcastReceiver

    private lateinit var conversationReceiver: BroadcastReceiver

    private lateinit var teardownReceiver : BroadcastReceiver

    private val localBroadcastManager: LocalBroadcaster

    private val destinationListener: NavigationController.DestinationListener

    private val playbackStateToken: Subscription<String>

    inner class BatteryReceiver protected constructor() : BroadcastReceiver() {
        internal var filter: IntentFilter? = null
        private var isFirstStatus = true
        override fun onReceive(context: Context, intent: Intent) {
            val defaultScale = 100
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, defaultScale)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Level is scaled to 0..10 rather than a percentage. For example, level 50 with scale
            // 100 gives 5.0, and level 3 with scale 4 gives 7.5.
            val batteryLevel = level * 10.0 / scale
            val status = BatteryStatusHolder.instance
            status.setLevel(batteryLevel)
            status.setStatus(
                intent.getIntExtra(
                    BatteryManager.EXTRA_STATUS,
                    status.getUnknownStatus()
                )
            )
            status.setPlugged(
                intent.getIntExtra(
                    BatteryManager.EXTRA_PLUGGED,
                    status.getDefaultPlugged()
                )
            )
            // The battery broadcast is delivered once right at registration, so this kicks off the
            // status loop as soon as registerReceivers runs. The handler then reposts itself, so
            // later battery updates only refresh BatteryStatusHolder.
            if (isFirstStatus) {
                Logger.info("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                isFirstStatus = false
            }
        }
    }

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val status = BatteryStatusHolder.instance
                    DeviceStatus.updateDeviceStatusDocument()
                    // Dropping any queued tick before reposting keeps exactly one pending message.
                    // Otherwise an extra sendEmptyMessage(0) would start a second, overlapping
                    // 30-minute cycle.
                    removeMessages(0)
                    sendEmptyMessageDelayed(0, DEVICE_STATUS_INTERVAL_MILISECS)
                }
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(supportFragmentManager, title, body)
            }
        }
    }

    fun openSyncFragment(entityType: String, params: com.prirero.android.fragments.sync.data.SyncParams) {
        val directions = SyncFragment.syncFragmentDirections(entityType, params, null)
        val options = NavigationOptions.Builder()
        // Popping up to the graph root inclusively clears the whole back stack, so the sync screen
        // becomes the only destination. With saveState false, the popped entries' state is
        // discarded rather than kept for restore.
        options.popUpToId = R.id.nav_graph
        options.popUpToRoute = null
        options.popUpToInclusive = true
        options.saveState = false
        navController.navigate(directions, options.build())
    }

    private fun registerReceivers() {
        val battery = batteryReceiver
        // The filter is built once and cached on the receiver, so a repeated registration reuses
        // the same instance.
        val batteryFilter = battery.filter ?: IntentFilter("android.intent.action.BATTERY_CHANGED").also {
            battery.filter = it
            it.addCategory(BatteryStatusHolder.instance.packageName)
        }
        registerReceiver(battery, batteryFilter)

        val functionReceiver = prireRoFunctionReceiver
        val functionFilter = functionReceiver.intentFilter ?: IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").also {
            functionReceiver.intentFilter = it
            it.addCategory(BatteryStatusHolder.instance.packageName)
        }
        localBroadcastManager.registerReceiver(functionReceiver, functionFilter)

        // The remaining actions are decoded at runtime
        val mediaItemAction = arrayOfNulls<Any>(1)
        // decryptString writes the action name into slot 0 of the one-element array. If that slot
        // stayed null, the String cast below would throw before the receiver is registered.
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

        localBroadcastManager.registerReceiver(
            conversationReceiver,
            IntentFilter("notify_or_reload_conversation")
        )
        localBroadcastManager.registerReceiver(
            teardownReceiver,
            IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_ACTIVITY_RECOGNITION) {
            // A denial or an empty result, which Android sends when the request is interrupted,
            // does nothing here. The return still keeps this code away from super.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug("REQUEST_ACTIVITY_RECOGNITION_CODE: %s", true)
                val options = FitnessPermissions.fitnessOptions()
                // The Google Fit account permission is requested only when it is not already held,
                // which avoids a redundant consent screen.
                if (!FitnessPermissions.hasPermissions(this, options)) {
                    FitnessPermissions.requestPermissions(this, options)
                }
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The home NavDoc is read from the arguments attached to the to_fragment_home action.
        // Nothing is stored if that action or the argument is absent.
        navController.getGraph().findAction(R.id.to_fragment_home)?.let { action ->
            (action.AudioAttributesCompatParcelizer?.getSerializable(EXTRA_NAV_DOC) as NavDoc?)?.let {
                outState.putSerializable(SAVED_STATE_HOME_NAV_DOC, it)
            }
        }

        // Remember event eid if we have any
        if (SessionHolder.current().event != null) {
            outState.putString(SAVED_STATE_EVENT_EID, SessionHolder.current().event?.eid)
        }

        // The current bottom-bar directions are saved under their own key so they can be restored
        // after process death.
        outState.putSerializable(
            SAVED_STATE_BOTTOM_NAV_DIRECTIONS,
            BottomNavigationViewModel.currentDirections()
        )
    }

    public override fun onStart() {
        super.onStart()
        val permissionState = PermissionState.current()
        // Just in case we get a 'null', check for it
        val fragmentManager = supportFragmentManager
        if (fragmentManager == null) {
            throw RuntimeException("FragmentManager cannot be NULL!")
        }
        // The fragment callback is registered only while no activity result is pending.
        if (!permissionState.pending) {
            val registry = CallbackRegistry.instance()
            CallbackRegistry.register(FragmentCallback(registry, fragmentManager))
        }
        FragmentSetup.attach(supportFragmentManager)
        localBroadcastManager.registerReceiver(
            galleryReceiver,
            IntentFilter("PrireRoActivity#PickFromGallery")
        )
    }

    override fun onStop() {
        super.onStop()
        if (!isChangingConfigurations) {
            localBroadcastManager.unregisterReceiver(galleryReceiver)
        }
    }

    override fun onDestroy() {
        // The battery receiver was registered on the activity itself, while the rest went through
        // localBroadcastManager, so it is removed with a different helper.
        unregisterQuietly(batteryReceiver)
        unregisterSafely(prireRoFunctionReceiver)
        unregisterSafely(actionReceiver)
        unregisterSafely(mediaItemReceiver)
        unregisterSafely(ratingReceiver)
        unregisterSafely(queueItemReceiver)
        unregisterSafely(conversationReceiver)
        unregisterSafely(teardownReceiver)
        // Listeners and the subscription are released before super.onDestroy so they no longer
        // refer to this activity once it is destroyed.
        navController.destinationListeners.remove(destinationListener)
        playbackStateToken.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val permissionState = PermissionState.current()

        // Flag that an activity result (OK or cancelled) has arrived
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            // Other result codes leave the pending flag as it was.
            permissionState.pending = true
        }
        if (requestCode == REQUEST_FITNESS || requestCode == REQUEST_FILE_CHOOSER) {
            if (requestCode == REQUEST_FITNESS && resultCode == RESULT_OK) {
                // Subscribe sensor data when user grants the permission!
                val permissions = FitnessPermissions
                permissions.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                permissions.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
            }
            // When no WebView chooser is waiting, the method returns here. This also skips the
            // gallery branch below.
            val callback = filePathCallback ?: return
            // parseResult returns null on cancel or empty data. Passing null tells the WebView the
            // pick was cancelled.
            pickedUris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            callback.onReceiveValue(pickedUris)
            // WebView expects a chooser callback to be answered once, so it is cleared to stop a
            // later result from reusing it.
            filePathCallback = null
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_FROM_GALLERY) {
                val intent = Intent("PrireRoActivity#PickFromGalleryResult")
                if (data!!.getData() != null) {
                    var mime = ""

                    val uri = File(UriHelper.instance.getPath(BatteryStatusHolder.instance, (data.getData())!!))
                    // extensionOf returns the extension with its leading dot, which substring(1)
                    // strips. For example, ".mp4" becomes "mp4", maps to "video/mp4", and is sent
                    // as a video.
                    val extension  = UriHelper.extensionOf(uri.name)
                    if (extension.isNotEmpty()) {
                        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            extension.substring(1)
                        )
                        // An extension that MimeTypeMap does not know leaves mime empty, so the
                        // URI is sent as an image.
                        mime = mimeType ?: mime
                    }
                    else {
                        // A file without an extension also falls through to the image extra, since
                        // this type never contains "video".
                        mime = "application/octet-stream"
                    }
                    if (mime.contains("video")) {
                        intent.putExtra("PrireRoActivity#videoUri", data.getData())
                    } else {
                        intent.putExtra("PrireRoActivity#imageUri", data.getData())
                    }
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_PICK_FROM_GALLERY = 10001
        private const val REQUEST_FILE_CHOOSER = 1004
        private const val REQUEST_ACTIVITY_RECOGNITION = 1004
        protected const val EXTRA_NAV_DOC = "nav_doc"
        protected const val SAVED_STATE_HOME_NAV_DOC = "home_nav_doc"
        protected const val SAVED_STATE_EVENT_EID = "EventEid"
        protected const val SAVED_STATE_BOTTOM_NAV_DIRECTIONS = "PrireRoActivity#bottomNavDirections"
        const val REQUEST_FITNESS = 1003
        /**
         * 1000 * 60 * 30 = 1,800,000 ms.
         */
        private const val DEVICE_STATUS_INTERVAL_MILISECS = (1000 * 60 * 30 // = 30mins
                ).toLong()
    }

}
