package o

import android.view.View
import android.view.ViewGroup

/** A participant's tile in the call's grid (o.ConversationAdapter); o.VideoCallItem is one. */
interface ConversationItem {
    val id: String
    val isRemote: Boolean
    val displayName: String
    val shortName: String
    val participantId: String
    val stateNotifier: ParticipantStateNotifier

    fun isMicEnabled(): Boolean

    fun isVideoEnabled(): Boolean

    /** What the tile shows; a tile is drawn again when this changes. */
    fun contentState(): Any

    fun attachTo(container: ViewGroup, onTop: Boolean)

    companion object {
        @JvmStatic
        fun attachVideo(item: ConversationItem, container: ViewGroup) = item.attachTo(container, false)
    }
}

/** A participant in the call's active-speaker view (o.ActiveSpeakerAdapter); o.VideoCallItem is one. */
interface SpeakerItem {
    val id: String
    val isRemote: Boolean
    val name: String
    val shortName: String
    val animator: TileAnimator

    fun isSpeaking(): Boolean

    /** The camera is off: the tile shows the short name in place of the video. */
    fun isMuted(): Boolean

    fun isMicOn(): Boolean

    fun attachTo(container: ViewGroup, onTop: Boolean)

    companion object {
        @JvmStatic
        fun attachToMain(item: SpeakerItem, container: ViewGroup) = item.attachTo(container, false)
    }
}

/** The call screen as its tiles see it: what a tap on a tile does. */
interface VideoCallSource {
    val clickHandler: ClickHandler

    fun interface ClickHandler {
        fun handleClick()
    }
}

/** The call screen as its active-speaker view sees it. */
interface CallPresenter {
    val callbacks: Callbacks

    interface Callbacks {
        fun onActiveSpeakerClicked()
    }
}

/**
 * Tells the grid's tiles (by participant id) their participant's voice level, microphone and camera state, as the
 * call's subscribers report them (o.VideoCallController).
 */
class ParticipantStateNotifier {

    interface Listener {
        fun setActiveAlpha(f: Float)

        /** [z]: the camera is on, so the short name gives way to the video. */
        fun setShortNameVisible(z: Boolean)

        fun setMicIcon(z: Boolean)
    }

    private val listeners = LinkedHashMap<Listener, String>()

    fun addListener(listener: Listener, participantId: String) {
        listeners[listener] = participantId
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyAudioLevel(participantId: String, level: Float) = of(participantId).forEach { it.setActiveAlpha(level) }

    fun notifyMic(participantId: String, on: Boolean) = of(participantId).forEach { it.setMicIcon(on) }

    fun notifyVideo(participantId: String, on: Boolean) = of(participantId).forEach { it.setShortNameVisible(on) }

    private fun of(participantId: String) = listeners.filterValues { it == participantId }.keys.toList()
}

/**
 * Tells the active-speaker view's tiles (by participant id) their voice level and states, and keeps who spoke
 * lately ([ids], latest last). The own tile shows at the top while the call shows embedded content.
 */
class TileAnimator {

    interface Listener {
        /** The microphone is on. */
        fun onSpeaking(speaking: Boolean)

        /** The camera is on. */
        fun onBoolean(enabled: Boolean)

        /** The voice level. */
        fun onFloat(value: Float)
    }

    val ids: MutableSet<String> = LinkedHashSet()
    private val listeners = LinkedHashMap<Listener, String>()

    val canShowTop: Boolean get() = VideoCallController.instance.embeddedUrlEnabled

    fun attach(listener: Listener, id: String) {
        listeners[listener] = id
    }

    fun detach(listener: Listener) {
        listeners.remove(listener)
    }

    fun isSpeaking(id: String) = ids.lastOrNull() == id

    fun onAudioLevel(id: String, level: Float) {
        if (level > 0f) {
            ids.remove(id)
            ids.add(id)
        }
        listeners.filterValues { it == id }.keys.toList().forEach { it.onFloat(level) }
    }
}

/** Shows this view ([shown]) or takes it out of the layout. */
fun View.setDisplayed(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}
