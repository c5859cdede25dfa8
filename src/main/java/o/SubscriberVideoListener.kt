/*
 * Reacts to a subscriber's remote video being turned on or off. Each of the two handlers sets the
 * video flag on the subscriber's state entry. If the controller maps the subscriber to a
 * participant, the handler also reports the change through the participant state notifier. The
 * warning and data callbacks do nothing.
 */
package o

import com.opentok.android.SubscriberKit

public class SubscriberVideoListener(
    private val `info`: VideoCallController,
) : SubscriberKit.VideoListener {
    public override fun onVideoEnabled(subscriberKit: SubscriberKit, str: String?) {
        val map: Map<Any?, Any?> = VideoCallController.getSubscriberStates(`info`)
        // A subscriber without a state entry skips the flag update but can still be reported.
        val state: VideoCallController.SubscriberState? = map.get(subscriberKit) as VideoCallController.SubscriberState?
        state?.setVideoEnabled(true)
        `info`.participantOf(subscriberKit)?.let { AppServices.participantStateNotifier().notifyVideo(it, true) }
    }

    public override fun onVideoDisabled(subscriberKit: SubscriberKit, str: String?) {
        val map: Map<Any?, Any?> = VideoCallController.getSubscriberStates(`info`)
        val state: VideoCallController.SubscriberState? = map.get(subscriberKit) as VideoCallController.SubscriberState?
        state?.setVideoEnabled(false)
        `info`.participantOf(subscriberKit)?.let { AppServices.participantStateNotifier().notifyVideo(it, false) }
    }

    public override fun onVideoDisableWarning(subscriberKit: SubscriberKit) {
    }

    public override fun onVideoDisableWarningLifted(subscriberKit: SubscriberKit) {
    }

    public override fun onVideoDataReceived(subscriberKit: SubscriberKit) {
    }
}
