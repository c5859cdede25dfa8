package common

/**
 * A video call as its screen sees it: the requests and notices the call's moderation sends to this participant
 * ([Event]), which [com.prirero.android.ui.videocall.CallEventCollector] hands to the call screen.
 */
class CallSession {

    /** Something the call tells this participant. */
    sealed interface Event

    /** The moderator asks this participant to turn the microphone back on. */
    object UnmuteRequest : Event

    /** The moderator removed this participant from the call. */
    object KickedOut : Event

    /** The moderator turned this participant's microphone off. */
    object Muted : Event
}
