package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/** What the live stream screen shows (LiveStreamViewModel.uiState), built from the repository's state. */
internal data class LiveStreamUiState(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val navDoc: WebViewNavDoc? = null,
    val questions: List<Question> = emptyList(),
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val emptyQnaText: CharSequence = "",
    val ctaUrl: String = "",
    val ended: Boolean = false
) {
    companion object {
        /** Before the first state arrives: nothing loaded. */
        val init = LiveStreamUiState()
    }
}

/** The screen's state for this repository state, with the nav doc, the empty-Q&A text and the call-to-action URL. */
internal fun LiveStreamRepositoryObject.toLiveStreamUiState(
    navDoc: WebViewNavDoc?,
    emptyQnaText: CharSequence,
    ctaUrl: String
) = LiveStreamUiState(
    liveStreamId = liveStreamId,
    stream = stream,
    navDoc = navDoc,
    questions = questions.orEmpty(),
    highlightedQuestion = highlightedQuestion,
    interaction = interaction,
    poll = poll,
    emptyQnaText = emptyQnaText,
    ctaUrl = ctaUrl,
    ended = ended
)
