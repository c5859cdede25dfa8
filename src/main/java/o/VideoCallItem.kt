/*
 * Models one participant's tile for a call's grid and speaker view, backed by a remote Subscriber
 * or, without one, by the local Publisher taken from the coordinator's flow. The audio and video
 * flags read the subscriber's stream first and fall back to the publisher. attachView moves
 * whichever view exists into a container with the requested overlay order.
 */
package o

import common.ExceptionReporter
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import o.VideoCallController as VideoCallCoordinator

/**
 * The publisher default reads the flow's value when the item is built, so an existing item does
 * not see later publisher changes; as a data class, equality covers all six constructor values.
 */
data class VideoCallItem(val userId: String, val userName: String, val subscriber: Subscriber? = null, val coordinator: VideoCallCoordinator = VideoCallCoordinator.instance, private val publisher: Publisher? = coordinator.publisherFlow.value, private val fakeId: Int = 0) : ConversationItem, SpeakerItem {
    val hasSubscriber: Boolean = subscriber != null
    override val displayName: String = formatName(userName)
    val isScreenShare: Boolean
        get() = subscriber?.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    /**
     * Precedence: a screen share gets the same fixed id for every user, a subscribed stream uses
     * userId, and the local tile uses fakeId, which is 0 by default.
     */
    val displayId: String
        get() = if (isScreenShare) "VideoCallCoordinator.SCREEN_SHARE" else if (hasSubscriber) userId else fakeId.toString()
    /**
     * Example: a subscriber whose stream is null falls through to the publisher's publishAudio,
     * and with neither present the result is false.
     */
    val hasAudio: Boolean
        get() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false
    val hasVideo: Boolean
        get() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    // As a tile of the call's grid and of its active-speaker view
    override val id: String get() = displayId
    override val isRemote: Boolean get() = hasSubscriber
    override val shortName: String get() = formatName(userName)
    override val name: String get() = userName
    override val participantId: String get() = userId
    override val stateNotifier: ParticipantStateNotifier get() = AppServices.participantStateNotifier()
    override val animator: TileAnimator get() = AppServices.tileAnimator()
    override fun isMicEnabled() = hasAudio
    override fun isVideoEnabled() = hasVideo
    override fun isMicOn() = hasAudio
    override fun isMuted() = !hasVideo
    override fun isSpeaking() = animator.isSpeaking(id)
    override fun contentState(): Any = Triple(displayName, hasAudio, hasVideo)
    override fun attachTo(container: ViewGroup, onTop: Boolean) = attachView(container, onTop)

    fun attachView(parent: ViewGroup, onTop: Boolean) {
        // Exceptions raised while moving the view are reported rather than thrown to the caller.
        try {
            val view = subscriber?.view ?: publisher?.view
            if (view != null) {
                // Reset the media overlay order before moving the view, then apply the requested one
                (view as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                view.attachTo(parent)
                if (view is GLSurfaceView) {
                    view.setZOrderMediaOverlay(onTop)
                }
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
    }

    companion object {
        @JvmStatic
        fun list(item: VideoCallItem, parent: ViewGroup) {
            item.attachView(parent, false)
        }
    }
}
