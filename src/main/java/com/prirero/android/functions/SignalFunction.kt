/*
 * Routes a request named by its "name" parameter onto the shared signal client: adding or removing
 * signal listeners, registering or dropping reconnected-event entries, or sending a signal. Added
 * listeners rebroadcast each received signal locally as "webview:notify". Requests with unknown
 * names or missing parameters do nothing, and exceptions are reported.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.SignalClient as SignalRegistry
import o.AppServices
import o.ErrorReporter
import o.SignalClientProvider

class SignalFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // Obtained outside the try, so a failure here reaches the caller unreported.
        val signalRegistry = SignalClientProvider.provide()

        try {
            val params = parameters ?: emptyMap()
            val event = params[typeKey] as? String
            val listenerId = params[listenerIdKey] as? String
            // The cast is unchecked: only that the value is a Map is verified, not its key or
            // value types.
            val signal = params[signalKey] as? Map<String, Any>
            // Left untyped, so a non-String name matches no branch.
            val action = params[nameKey]

            when (action) {
                addSignalListenerKey -> {
                    if (event != null && listenerId != null) {
                        signalRegistry.addListener(object : SignalRegistry.SignalListener(listenerId, event) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)

                                val intent = Intent("webview:notify").also {
                                    // Uses the same key names as the incoming parameters for the
                                    // signal and listener id.
                                    it.putExtra("webview:data", hashMapOf(signalKey to signal, listenerIdKey to listenerId))
                                }
                                // LocalBroadcastManager delivers only to receivers registered in
                                // this app process.
                                LocalBroadcastManager.getInstance(AppServices.appContext()).sendBroadcast(intent)
                            }
                        })
                    }
                }
                removeSignalListenerKey -> {
                    if (event != null && listenerId != null) {
                        signalRegistry.removeListener(object : SignalRegistry.SignalListener(listenerId, event) {})
                    }
                }
                addEventListenerKey -> {
                    if (event != null && listenerId != null) {
                        // event listeners are keyed by type followed by listener id
                        if (SignalEventType.fromString(event) == SignalEventType.RECONNECTED) {
                            // For example, event "reconnected" with id "42" is stored under
                            // "reconnected42"; other event types are ignored.
                            signalRegistry.reconnectedSignals[event + listenerId] = ReconnectedSignalEvent(listenerId)
                        }
                    }
                }
                removeEventListenerKey -> {
                    if (event != null && listenerId != null) {
                        if (SignalEventType.fromString(event).type == "reconnected") {
                            // Removal succeeds only when the request repeats the type string and
                            // id used when adding.
                            signalRegistry.reconnectedSignals.remove(event + listenerId)
                        }
                    }
                }
                sendSignalKey -> {
                    if (signal != null) {
                        signalRegistry.send(signal)
                    }
                }
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }


    /**
     * Recognised values of the name parameter, one per when branch.
     */
    private val sendSignalKey = "sendSignal"
    private val removeEventListenerKey = "removeEventListener"
    private val addEventListenerKey = "addEventListener"
    private val removeSignalListenerKey = "removeSignalListener"
    private val addSignalListenerKey = "addSignalListener"

    private val signalKey = "signal"
    private val typeKey = "type"
    private val listenerIdKey = "listenerId"
    private val nameKey = "name"
}
