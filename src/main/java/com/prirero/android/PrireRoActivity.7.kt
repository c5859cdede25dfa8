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
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.models.DeviceStatus
import o.ApiStatusManager
import o.BaseActivity
import o.BatteryInfo
import o.log

open class PrireRoActivity : BaseActivity() {
    private lateinit var fragmentContainer: FragmentContainerView

    private var onResult: ((Boolean) -> Unit)? = null

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    lateinit var apiStatusManager: ApiStatusManager

    class DeviceStatusHandler : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Schedule the next status update in 30 minutes.
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1800000)
            }
        }
    }

    inner class BatteryReceiver : BroadcastReceiver() {
        /**
         * Intent Filter for broadcaster.
         */
        var intentFilter: IntentFilter? = null

        private var firstRequest = true

        override fun onReceive(context: Context, intent: Intent) {
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            BatteryInfo.instance.apply {
                updateLevel(level * 10.0 / scale)
                updateStatus(
                    intent.getIntExtra(
                        BatteryManager.EXTRA_STATUS, currentStatus()
                    )
                )
                updatePlugged(
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, currentPlugged())
                )
            }
            if (firstRequest) {
                "Sending first device status request".log()
                deviceStatusHandler.sendEmptyMessage(0)
                firstRequest = false
            }
        }
    }

    inner class InAppDialogReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            extras?.let {
                val title = it.getString("InAppDialog.title", "")
                val body = it.getString("InAppDialog.body", "")
                val dialog = SimpleDialog()
                dialog.showSelf(supportFragmentManager, title, body)
            }
        }
    }

    companion object {
        protected lateinit var deviceStatusHandler: Handler
    }

}
