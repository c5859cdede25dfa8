/*
 * Copies a subscriber's audio being turned on or off into its stored subscriber state and into the
 * participant-state notifier, and ignores reconnect and disconnect events.
 */
package o

import com.opentok.android.SubscriberKit

class SubscriberAudioListener internal constructor(
    private val info: VideoCallController
) : SubscriberKit.StreamListener {

    // OpenTok 2.15.3's StreamListener has no audio callbacks; the call screen calls these.
    fun onAudioEnabled(sub: SubscriberKit) {
        // Each step is skipped when the subscriber has no stored state or no known participant.
        info.subscriberStates().get(sub)?.setAudioEnabled(true)
        info.participantOf(sub)?.let { AppServices.participantStateNotifier().notifyMic(it, true) }
    }

    fun onAudioDisabled(sub: SubscriberKit) {
        info.subscriberStates().get(sub)?.setAudioEnabled(false)
        info.participantOf(sub)?.let { AppServices.participantStateNotifier().notifyMic(it, false) }
    }

    override fun onReconnected(sub: SubscriberKit?) {
    }

    override fun onDisconnected(sub: SubscriberKit?) {
    }
}
