package o

import java.util.concurrent.atomic.AtomicLong

/**
 * One message shown in the live stream's Q&A panel: its text and the id it is removed by
 * (LiveStreamViewModel.removeMessage). Each message gets a new id.
 */
data class ChatMessage(val text: String, val id: Long = ids.incrementAndGet()) {
    private companion object {
        val ids = AtomicLong()
    }
}
