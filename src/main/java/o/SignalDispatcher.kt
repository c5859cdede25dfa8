package o

import core.SignalClient

/**
 * The live signals as the web nav's view model (o.VideoCallViewModel) takes them: a [Listener] hears the signals of
 * its type ([Listener.screenId]) through the app's one signal client (core.SignalClient), as the live-stream
 * listeners do through o.SignalManager.
 */
class SignalDispatcher(private val client: SignalClient) {

    open class Listener(val filterId: String, val screenId: String) {

        open fun onSignalReceived(signal: Map<String, Any?>) {}

        /** What the signal client holds for this listener. */
        internal val subscriber = object : SignalClient.SignalListener(filterId, screenId) {
            override fun onSignalReceived(signal: Map<String, Any>) = this@Listener.onSignalReceived(signal)
        }
    }

    fun addListener(listener: Listener) = client.addListener(listener.subscriber)

    fun removeListener(listener: Listener) = client.removeListener(listener.subscriber)
}
