/*
 * Tears down the active call. It clears pending ids and session listeners, unsubscribes each
 * subscriber, unpublishes the publisher and runs a stop or part script for the conversation. It
 * then resets the conversation, session, participants and ended flow.
 */
package o

suspend fun VideoCallManager.removeSubscribersCoroutine(){
    setCurrentSubscriber(null)
    // The current subscriber is cleared even with no session, but every later step needs one.
    val session = session() ?: return

    pendingSubscriberIds().clear()
    pendingStreamIds().clear()
    session.setSignalListener(null)
    session.setSessionListener(null)

    // Очистка для старых подписчиков
    subscribersFlow.value.forEach {
        // OpenTok 2.15.3's Subscriber has no onPause; the unsubscribe below stops its media.
        it.setSubscriberListener(null)
        session.unsubscribe(it)
    }
    subscriberInfos().value.clear()

    this.publisherFlow.value?.let {
        it.onPause()
        session.unpublish(it)
    }

    // The server script is skipped when the conversation id is null or empty.
    this.conversationId()?.takeIf { it.isNotEmpty() }?.let {
        val params = mapOf("conversation_id" to it)
        val stopOrPartScript = when {
            // An empty participant list selects the stop script; otherwise the part script runs.
            this.participants().value.isEmpty() -> "chats/stop-video-call"
            else -> "chats/part-video-call"
        }
        this.appScripts().executeAppScript(stopOrPartScript, params)
    }

    setConversationId(null)
    setSessionId(null)
    setSession(null)

    this.participants().emit(emptyList())
    endedFlow().emit(null)
}
