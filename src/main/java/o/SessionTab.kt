/*
 * Sealed set of session screen tabs, each with a title key, its own state and a dot flag derived
 * from that state.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc

sealed class SessionTab(
    val title: String,
    val showDot: Boolean = false
) {
    /**
     * Session and Viewers keep the default, so their dot never shows.
     */
    data class Session(val navDoc: WebViewNavDoc) : SessionTab("session_detail.title")
    data class Viewers(val interactionUiState: InteractionUiState) : SessionTab("viewers.title")
    /**
     * The dot shows only while a new question is present.
     */
    data class QnA(val qna: QnaState) : SessionTab("qna.title", showDot = qna.newQuestion != null)
    /**
     * The dot shows when activePollId is neither null nor empty.
     */
    data class Poll(val poll: PollState) : SessionTab(
        "live-stream.polling.title",
        showDot = (!poll.activePollId.isNullOrEmpty())
    )
}
