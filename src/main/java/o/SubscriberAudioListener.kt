package o

import com.opentok.android.SubscriberKit

class SubscriberAudioListener internal constructor(
    private val info: GetDeviceIdInteractorImpl
) : SubscriberKit.StreamListener {

    override fun onAudioEnabled(sub: SubscriberKit) {
        super.onAudioEnabled(sub)
        // Subscribers with no tracked state are ignored.
        info.subscriberStates().get(sub)?.setAudioEnabled(true)
    }

    override fun onAudioDisabled(sub: SubscriberKit) {
        super.onAudioDisabled(sub)
        info.subscriberStates().get(sub)?.setAudioEnabled(false)
    }

    /**
     * Reconnect and disconnect leave the stored audio state unchanged.
     */
    override fun onReconnected(sub: SubscriberKit?) {
    }

    override fun onDisconnected(sub: SubscriberKit?) {
    }
}
