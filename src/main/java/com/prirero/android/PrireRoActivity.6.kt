package com.prirero.android

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.ValueCallback
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.DeviceStatus
import com.prirero.android.notification.inapp.data.InAppNotificationView
import common.ActivityLifecycleOwner
import common.AppDialog
import common.AppDialogBuilder
import common.BaseActivity
import common.BatteryInfo
import o.CipherState
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeProvider
import common.LoadingIndicator
import common.ReceiverRegistry
import common.logDebug
import common.logError
import common.logWarning

open class PrireRoActivity : BaseActivity() {
    private val receiverHelper = ReceiverRegistry()
    /**
     * This is registered in a field initializer because registration must happen before the
     * activity is started. If no callback has been set, the result is dropped.
     */
    private val permissionRequester = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        permissionCallback?.invoke(isGranted)
    }

    private var permissionCallback: ((Boolean) -> Unit)? = null

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    var lifecycleOwner: ActivityLifecycleOwner? = null

    private var loadingDialog: AppDialog? = null

    private var fragmentContainer: FragmentContainerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null

    var pendingUris: Array<Uri>? = null


    companion object {
        private const val HALF_HOUR = 1800000L

        private var cipherKeys: IntArray? = null

        /**
         * Decodes an obfuscated string and stores its first [length] chars in [cache] at index 0.
         */
        @JvmStatic
        private fun stringFromCipher(cipher: IntArray, length: Int, cache: Array<Any>) {

            val buffer = CharArray(4)
            // Each Int yields two 16-bit chars, so a cipher of 4 Ints fills 8 chars.
            val out = CharArray(cipher.size shl 1)
            // Only the low 32 bits of the 64-bit constant reach each key, because every entry is
            // widened, XORed and then truncated back to Int. The copy is fresh on each call, so
            // advancing it never changes cipherKeys. A null cipherKeys throws here.
            val keys = cipherKeys!!.let { source ->
                IntArray(source.size) { i ->
                    (source[i].toLong() xor 0x8D14FB9A35F067DDU.toLong()).toInt()
                }
            }
            val cS = CipherState()
            cS.index = 0
            // Each step reads two Ints, so cipher.size must be even or cipher[index + 1] is out of
            // bounds.
            while (cS.index < cipher.size) {
                var charSlice = cipher[cS.index]
                // The high and low 16 bits become separate chars. Line 99 joins them again, so
                // left equals the original Int.
                buffer[0] = (charSlice shr 16).toChar()
                buffer[1] = charSlice.toChar()
                charSlice = cipher[cS.index + 1]
                buffer[2] = (charSlice shr 16).toChar()
                buffer[3] = charSlice.toChar()

                cS.left = (buffer[0].code shl 16) + buffer[1].code
                cS.right = (buffer[2].code shl 16) + buffer[3].code

                // Keys advance before and after every block, so a block's key state depends on its
                // position. Blocks must be processed in order from index 0.
                CipherState.advanceKeys(keys)

                // Rounds use keys[0] to keys[15], and the output whitening uses keys[16] and
                // keys[17], so the key array needs at least 18 entries.
                for (s in 0 until 16) {
                    cS.left =
                        cS.left xor keys[s]
                    cS.right = CipherState.roundFunction(cS.left) xor cS.right
                    val swap = cS.left
                    cS.left = cS.right
                    cS.right = swap
                }

                // This swap undoes the swap made at the end of the last round.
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
            // length must not exceed out.size. Chars past length are dropped.
            cache[0] = String(out, 0, length)
        }
    }


    inner class BatteryReceiver : BroadcastReceiver() {
        var filter: IntentFilter? = null
        private var firstStatus = true

        override fun onReceive(context: Context?, intent: Intent) {
            with(BatteryInfo) {
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

                // Maps the level onto 0 to 10, so level 50 with scale 100 gives 5.0. A missing
                // scale counts as 100.
                updateLevel(batteryLevel * 10.0 / scale)
                // A missing extra keeps the previously stored status or plug state instead of
                // resetting it.
                updateStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, lastStatus()))
                updatePlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, lastPlugged()))

                // Only the first broadcast starts the status loop. After that, StatusHandler
                // reschedules itself.
                if (firstStatus) {
                    "Sending first device status request".logDebug()
                    statusHandler.sendEmptyMessage(0)
                    firstStatus = false
                }
            }
        }
    }

    class StatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                with(BatteryInfo) {
                    DeviceStatus.updateDeviceStatusDocument()
                    // Clearing pending messages before re-posting keeps at most one update queued.
                    // HALF_HOUR is 1,800,000 ms, which is 30 minutes.
                    this@StatusHandler.removeMessages(0)
                    this@StatusHandler.sendEmptyMessageDelayed(0, HALF_HOUR)
                }
            }
        }
    }

    inner class InAppDialogReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {

            // With no extras no dialog is shown. A missing title or body becomes an empty string.
            intent.extras?.run {
                val title = getString("InAppDialog.title", "")
                val body = getString("InAppDialog.body", "")

                SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
            }

        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Catching it makes a repeated unregister only log a warning.
     */
    private fun unregisterSafely(receiver: BroadcastReceiver) {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            "Impossible to unregister receiver".logWarning()
        }
    }

    private fun unregisterViaHelper(receiver: BroadcastReceiver) {
        try {
            receiverHelper.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            "Impossible to unregister receiver".logWarning()
        }
    }

    override fun getFragmentManager(): android.app.FragmentManager {
        return super.getFragmentManager()
    }

    fun applyTheme() {
        val theme = ThemeHelper.getInstance().getThemeConfig().getDefault()
        applyNavigationConfig(theme)
    }

    fun applyNavigationConfig(node: JsonNode) {
        applyNavigationBarColor(node)
    }

    private fun applyNavigationBarColor(node: JsonNode) {

        val contrastHelper = ContrastModeProvider.getHelper()
        // path() never returns null, so a missing key yields empty text rather than an exception.
        val configColorHex = node.path("navigation_bar").path("background_color").asText()
        window.statusBarColor = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) {
            ThemeHelper.getInstance().parseColor(configColorHex, Color.BLACK)
        } else {
            contrastHelper.getColor(
                color = ContrastModeColor.Background3,
                defaultColor = Color.BLACK
            )
        }
    }


    private fun screenSizeDp(): String {

        val metrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        display.getMetrics(metrics)
        val density = resources.displayMetrics.density
        // Converts pixels to dp and truncates, so 1080x2340 px at density 3.0 gives "360x780".
        val height = (metrics.heightPixels / density).toInt()
        val width = (metrics.widthPixels / density).toInt()
        return "${width}x${height}"
    }

    fun createInAppNotificationView(): InAppNotificationView {
        val view = LayoutInflater.from(this)
            .inflate(
                R.layout.partial_in_app_notification_view,
                null
            ) as ViewGroup
        val params = CoordinatorLayout.IconCompatParcelizer(-1)

        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior<View>().apply {
            RemoteActionCompatParcelizer(0)
            this.read(true)
        }
        params.read(behavior)
        // Throws if coordinatorLayout has not been set.
        coordinatorLayout!!.addView(view, params)

        return InAppNotificationView(view, behavior)
    }

    fun setWindowBackground(color: Int?) {
        // A null color falls back to white.
        window.setBackgroundDrawable(ColorDrawable(color ?: Color.WHITE))
    }

    fun setFullscreen(enabled: Boolean) {
        // API 30 and later use the insets controller. Older versions toggle the same bars through
        // the deprecated UI visibility flags.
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
                systemUiVisibility = if (enabled) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                } else {
                    // Clears only the six flags set above and leaves any other flags untouched.
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
                }
            }
        }
    }

    fun setProgressDialog(enabled: Boolean) {
        try {
            if (enabled) {
                val container = FrameLayout(this)
                val progress = LoadingIndicator(this)
                progress.setIndeterminate(true)
                progress.setShowAnimationBehavior(1)
                progress.setHideAnimationBehavior(2)
                progress.setIndicatorDirection(0)
                val progressParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                progressParams.gravity = Gravity.CENTER
                progress.layoutParams = progressParams
                container.addView(progress)
                val contrastHelper = ContrastModeProvider.getHelper()
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    container.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background3))
                }
                // 32 dp of padding above and below, so at density 2.0 each side gets 64 px.
                val halfPixelY = (32 * Resources.getSystem().displayMetrics.density).toInt()
                container.setPadding(0, halfPixelY, 0, halfPixelY)
                loadingDialog =
                    AppDialogBuilder(this).setView(container).setCancelable(false).create()
                loadingDialog?.show()
            } else {
                loadingDialog?.let {
                    it.dismiss()
                    loadingDialog = null
                }
            }
        } catch (ex: Exception) {
            ex.logError()
        }

    }

    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        // Only the latest callback is kept. A second request before the first result replaces the
        // earlier callback.
        permissionCallback = callback
        permissionRequester.launch(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            null
        )
    }
}
