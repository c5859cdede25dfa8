package o

import core.SignalClient

/**
 * The realtime signals as the live-stream listeners (o.SignalListener, o.QuestionsSignalListener ...) name them:
 * a subscriber is a listener of the app's one signal client (core.SignalClient), added and removed there
 * by its listener id and signal type.
 */
object SignalManager {

    open class SignalSubscriber(name: String, channelName: String) : SignalClient.SignalListener(name, channelName)
}
