package o

/**
 * The system messages of the live stream screen (LiveStreamViewModel.systemMessages): each stands
 * for one change of the stream and carries the text key the screen translates.
 */
object SystemMessages {
    @JvmField val moderationEnabled = ChatMessage("live-stream.system.moderation_enabled")
    @JvmField val captionsEnabled = ChatMessage("live-stream.system.captions_enabled")
    @JvmField val pollEnded = ChatMessage("live-stream.system.poll_ended")
    @JvmField val pollResult = ChatMessage("live-stream.system.poll_result")
    @JvmField val questionCleared = ChatMessage("live-stream.system.question_cleared")
    @JvmField val hardRelease = ChatMessage("live-stream.system.hard_release")
    @JvmField val liveStarted = ChatMessage("live-stream.system.live_started")
}
