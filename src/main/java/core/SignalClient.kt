/*
 * Keeps one OkHttp WebSocket to a signal server for the active event and routes incoming signals
 * to listeners grouped by signal type. connect builds the request, opens the socket with
 * SocketListener, sends an optional pending signal, registers every known type and adds a
 * notification listener for the event pid. addListener and removeListener send register or
 * unregister messages only when a type's list goes from empty to non-empty or back. SocketListener
 * answers ping text with pong and dispatches every other JSON message's "signal" map by its
 * "type". After a failure it waits reconnectDelay and reconnects, and shouldReconnect makes the
 * next onOpen run the reconnected app scripts and notify every listener.
 */
package core



import o.Logger as AppLogger
import o.AppServices as ServiceLocator
import o.AppServices as EventSession
import o.ClassResolver
import android.graphics.Color
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.io.IOException

/**
 * The private constructor takes the session directly, and the public no-arg constructor gets it
 * from ServiceLocator.
 */
class SignalClient
private constructor(
    private val config: EventSession
) {
    // Keyed by signalType. Each list keeps insertion order, and duplicates are rejected through
    // SignalListener.equals.
    private val listeners: MutableMap<String, MutableList<SignalListener>>

    // App scripts that get a "reconnected" event once the socket is open again
    @JvmField
    val reconnectedSignals: MutableMap<String, ReconnectedSignalEvent>
    // Set true only in onOpen and false on closing, closed or failure. onFailure reads it after
    // its sleep so it does not reconnect when a socket opened in the meantime.
    private var connected: Boolean = false
    // Null until a connect runs with an active event. disconnect and onFailure do not reset it, so
    // send keeps using the last socket.
    @JvmField
    var webSocket: WebSocket? = null
    // Set after a connect started from send or onFailure creates a socket. The next onOpen
    // consumes it once.
    @JvmField
    var shouldReconnect: Boolean = false
    // Created on the first connect only, so its type keeps the pid of that first connect.
    private lateinit var notificationListener: SignalListener
    // Filled with the event pid. For example, pid 42 gives the id "showInAppNotification_42" and
    // the type "notifications/showInAppNotification/42".
    private val notificationTag = "showInAppNotification_%s"
    private val notificationPath = "notifications/showInAppNotification/%s"

    constructor() : this(ServiceLocator.eventSession()) {
    }

    init {
        listeners = HashMap<String, MutableList<SignalListener>>()
        reconnectedSignals = HashMap<String, ReconnectedSignalEvent>()
    }

    // Does nothing without an active event. The messages below are sent right after newWebSocket
    // returns, and OkHttp queues them until the socket opens.
    fun connect(signal: Map<String, Any>?) {
        if (config.hasActiveEvent()) {
            val event = config.event

            // The socket URL is built by a class that is resolved at runtime
            val mPrireroUrl = try {
                (ClassResolver.loadClass(
                    Color.green(0).toChar(),
                    31 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    ViewConfiguration.getScrollBarSize() shr 8
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", PrireRoEvent::class.java)
                    .invoke(null, event) as String
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the underlying
                // cause is rethrown when there is one.
                throw e.cause ?: e
            }
            val newAuthKey = event.authKey
            val request = Request.Builder()
                .url(mPrireroUrl)
                .addHeader("x-auth-token", newAuthKey.orEmpty())
                .build()

            // Replaces any previous socket reference without closing that socket.
            webSocket = ServiceLocator.httpClient().newWebSocket(request, SocketListener())

            if (signal != null) {
                send(signal)
            }
            // Also covers types whose lists were emptied by removeListener, because those entries
            // stay in the map.
            for (type in listeners.keys) {
                webSocket?.send(RegisterToSignalMessage(type).toString())
            }

            val pid = event.pid
            if (!::notificationListener.isInitialized) {
                val listenerId = String.format(notificationTag, pid)
                val signalType = String.format(notificationPath, pid)
                notificationListener = NotificationListener(listenerId, signalType)
            }

            // On the first connect this adds the listener and sends its register message. On later
            // connects the contains check returns early, and the loop above has already registered
            // the type.
            addListener(notificationListener)
        }
    }

    // Listeners stay in the map, so a later connect registers the same types again. 1000 is the
    // normal-closure status, and code is sent as the close reason.
    fun disconnect(code: String?) {
        for (type in listeners.keys) {
            webSocket?.send(UnregisterFromSignalMessage(type).toString())
        }

        webSocket?.close(1000, code)
    }

    // A signal without a "type" key is rejected before any network use.
    fun send(signal: Map<String, Any>) {
        if (signal["type"] == null) {
            throw IllegalStateException("A signal needs to have a type")
        }

        val socket = webSocket
        if (socket == null) {
            // Connect first; the signal is sent right after the socket is created
            connect(signal)
            if (webSocket != null) {
                shouldReconnect = true
            }
        } else {
            // Send request to the server
            socket.send(SendSignalMessage(signal).toString())
        }

    }

    private fun sendRegister(signal: RegisterToSignalMessage) {
        AppLogger.debug("AppWebSocketListener sendRegisterToSignal: $signal")
        webSocket?.send(signal.toString())
    }

    private fun sendUnregister(signal: UnregisterFromSignalMessage) {
        AppLogger.debug("AppWebSocketListener sendUnregisterToSignal: $signal")
        webSocket?.send(signal.toString())
    }

    // getOrDefault returns a fresh list for an unknown type, and it is stored back below. Example:
    // the first listener of type "a" finds an empty list and triggers a register, while a second
    // listener of "a" sends nothing. When webSocket is null, the register message is dropped and
    // the type is registered later by connect's loop.
    fun addListener(signalListener: SignalListener?) {
        if (signalListener == null) {
            return
        }

        AppLogger.debug("AppWebSocketListener add: $signalListener")
        val listeners = listeners.getOrDefault(signalListener.signalType, ArrayList())

        // Listener is already registered
        if (listeners.contains(signalListener)) {
            return
        }

        // The first listener of a signal type registers it with the server
        val shouldRegisterSignal = listeners.isEmpty()
        // Add the new listener
        listeners.add(signalListener)
        this.listeners[signalListener.signalType] = listeners
        if (shouldRegisterSignal) {
            sendRegister(RegisterToSignalMessage(signalListener.signalType))
        }
    }

    // The entry is written back even when it is empty, so the type stays in the map.
    fun removeListener(signalListener: SignalListener?) {
        if (signalListener == null) {
            return
        }

        AppLogger.debug("AppWebSocketListener remove: $signalListener")
        val listeners = listeners.getOrDefault(signalListener.signalType, ArrayList())
        val removed = listeners.remove(signalListener)

        if (removed && listeners.isEmpty()) {
            // The last listener of a signal type unregisters it from the server
            sendUnregister(UnregisterFromSignalMessage(signalListener.signalType))
        }
        this.listeners[signalListener.signalType] = listeners
    }

    // The default hooks do nothing. Equality uses only listenerId and signalType, so a different
    // instance with the same two values is treated as already added or removable.
    open class SignalListener(
        var listenerId: String,
        var signalType: String
    ) {
        open fun onSignalReceived(signal: Map<String, Any>) {}

        open fun onSignalReconnected() {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignalListener) return false

            if (if (listenerId != null)
                    listenerId != other.listenerId
                else
                    other.listenerId != null
            )
                return false
            return if (signalType != null) signalType == other.signalType else other.signalType == null

        }

        /**
         * Uses the same two fields as equals, combined with the factor 31, so equal listeners land
         * in the same hash bucket.
         */
        override fun hashCode(): Int {
            val result = if (listenerId != null) listenerId.hashCode() else 0
            return 31 * result + if (signalType != null) signalType.hashCode() else 0
        }

        override fun toString(): String {
            return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
        }
    }

    class NotificationListener internal constructor(
        listenerId: String,
        signalType: String
    ) : SignalListener(listenerId, signalType) {

        /**
         * Only a map under "notificationPayload" is shown. A missing value or any other type fails
         * the safe cast and is ignored.
         */
        override fun onSignalReceived(signal: Map<String, Any>) {
            super.onSignalReceived(signal)
            val notificationPayload = signal["notificationPayload"] as? Map<String, Any>
            notificationPayload?.let { InAppNotificationSender.show(it) }
        }
    }

    inner class SocketListener : WebSocketListener() {

        override fun onOpen(
            webSocket: WebSocket,
            response: Response
        ) {
            connected = true
            AppLogger.info("PrireRoWebSocketListener#onOpen()")
            // Each script runs with eventType "reconnected". A failing script is logged and the
            // remaining scripts still run, and after them every registered listener is notified.
            if (shouldReconnect) {
                shouldReconnect = false
                for (event in reconnectedSignals.values) {
                    val info = AppScriptInfo(event.appScriptPath, mapOf("eventType" to "reconnected"))
                    try {
                        ServiceLocator.appScriptsExecutor().executeAppScript(info)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }
                }
                for (signalListeners in listeners.values) {
                    for (signalListener in signalListeners) {
                        signalListener.onSignalReconnected()
                    }
                }
            }
        }

        override fun onMessage(
            webSocket: WebSocket,
            text: String
        ) {
            AppLogger.info("PrireRoWebSocketListener#onMessage($webSocket, $text)")
            // The reply swaps every "ping" in the text for "pong". For example, "primus::ping::5"
            // becomes "primus::pong::5".
            if (text.contains("primus::ping")) {
                AppLogger.info("Send pong response to primus")
                webSocket.send(text.replace("ping", "pong"))
            } else {
                try {
                    val objectMapper = ObjectMapperFactory.getObjectMapper()
                    // Jackson parse errors are IOException subclasses, so malformed text is logged
                    // by the catch below.
                    val jsonMap = objectMapper.readValue(text, ResponseMapType())

                    val signal = jsonMap["signal"]
                    if (signal != null) {
                        val signalMap =
                            objectMapper.convertValue(signal, SignalMapType())
                        // A signal without a type maps to "", which reaches only listeners
                        // registered under the empty type.
                        val signalType = signalMap["type"]?.toString() ?: ""
                        for (listener in listeners.getOrDefault(signalType, ArrayList())) {
                            listener.onSignalReceived(signalMap)
                        }
                    }
                } catch (e: IOException) {
                    AppLogger.error("Unable to get signal for websocket message")
                }

            }
        }

        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString
        ) {
            // Binary frames are only logged and never dispatched.
            AppLogger.info("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
        }

        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            AppLogger.info("PrireRoWebSocketListener#onClosing()")
            // onOpen is the only place that sets connected back to true.
            connected = false
        }

        override fun onClosed(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            AppLogger.info("PrireRoWebSocketListener#onClosed()")
            connected = false
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            // Sleeps reconnectDelay() ms (10000) on the callback thread and then reconnects
            // without a pending signal. An interrupt during the sleep ends the attempt with no
            // reconnect.
            connected = false
            AppLogger.logException(t)

            try {
                val millis = reconnectDelay().toLong()
                Thread.sleep(millis)
                if (!connected) {
                    connect(null)
                    if (this@SignalClient.webSocket != null) {
                        shouldReconnect = true
                    }
                }
            } catch (e: InterruptedException) {
                // Do nothing
            }

        }
    }

    // Subclassing TypeReference keeps the generic Map type available for Jackson at runtime.
    class SignalMapType : TypeReference<Map<String, Any>>()
    class ResponseMapType : TypeReference<Map<String, Any>>()

    companion object {
        /**
         * 10000 ms, which is 10 seconds, between a failure and the reconnect attempt.
         */
        @JvmStatic
        fun reconnectDelay(): Int {
            return 10000
        }
    }
}
