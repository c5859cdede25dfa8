package common

import android.content.BroadcastReceiver
import android.content.Context
import o.MainApplication

/**
 * Unregisters broadcast receivers that were registered on the application context.
 */
open class ReceiverRegistry(private val context: Context? = null) {

    private val appContext: Context get() = context ?: MainApplication.appContext

    /** Throws IllegalArgumentException when [receiver] is not registered. */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        appContext.unregisterReceiver(receiver)
    }

    fun unregister(receiver: BroadcastReceiver) = unregisterReceiver(receiver)
}
