/*
 * Drives LiveStreamViewModel, built with skipInit, through FakeRepository. The tests push
 * LiveStreamRepositoryObject values into its state flow, then read what the view model submitted
 * and which message keys it added. Submissions are awaited with runBlocking, while state changes
 * reach the view model only after the main looper is idled.
 */
package o

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live-stream Q&A without moderation takes two questions a minute; with moderation every question goes out. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {

    private class FakeRepository : LiveStreamRepository {
        /**
         * Starts as a default LiveStreamRepositoryObject; the first test never changes it.
         */
        val state = MutableStateFlow(LiveStreamRepositoryObject())
        val submitted = mutableListOf<String>()
        override fun setLiveStreamId(liveStreamId: String) {}
        override fun streamState() = state
        override fun moderationEnabledFlow(): Flow<Boolean> = emptyFlow()
        override fun captionsEnabledFlow(): Flow<Boolean> = emptyFlow()
        /**
         * Records each text and always succeeds, so questions held back are the only ones missing
         * from submitted.
         */
        override suspend fun submitQuestion(text: String, anonymous: Boolean): NetworkResult<*> {
            submitted += text
            return NetworkResult.Success(Unit)
        }
        override suspend fun submitPollAnswer(answerId: String): NetworkResult<*> = NetworkResult.Success(Unit)
        override fun close() {}
    }

    @Test
    fun thirdUnmoderatedQuestionInAMinuteIsHeldBack() {
        val repository = FakeRepository()
        val viewModel = LiveStreamViewModel(savedStateHandle = SavedStateHandle(), repository = repository, skipInit = true)

        runBlocking { listOf("q1", "q2", "q3").forEach { viewModel.rateLimitedSubmit(it, false) } }

        assertEquals(listOf("q1", "q2"), repository.submitted)
        // The third question yields the single qna.input.qna_limit message; the two questions that
        // were sent add no message of their own.
        assertEquals(listOf("qna.input.qna_limit"), viewModel.qnaMessages.value.map { it.text })
    }

    @Test
    fun moderatedQuestionsAreAllSentAndConfirmed() {
        val repository = FakeRepository()
        val viewModel = LiveStreamViewModel(savedStateHandle = SavedStateHandle(), repository = repository, skipInit = true)
        repository.state.value = LiveStreamRepositoryObject(stream = LiveStream(qnaModerationEnabled = true))
        // Lets the view model see that moderation is on before any question is sent.
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking { listOf("q1", "q2", "q3").forEach { viewModel.rateLimitedSubmit(it, false) } }

        assertEquals(listOf("q1", "q2", "q3"), repository.submitted)
        assertEquals(List(3) { "qna.input.posted" }, viewModel.qnaMessages.value.map { it.text })
    }

    @Test
    fun pollEndedIsAddedOnceWhenTheRunningPollCloses() {
        val repository = FakeRepository()
        val viewModel = LiveStreamViewModel(savedStateHandle = SavedStateHandle(), repository = repository, skipInit = true)
        val main = shadowOf(Looper.getMainLooper())
        // Idling after each value matters: a StateFlow keeps only its latest value, so without it
        // the running poll could be skipped and no end would be seen.
        main.idle()
        repository.state.value = LiveStreamRepositoryObject(stream = LiveStream())
        main.idle()
        repository.state.value = LiveStreamRepositoryObject(stream = LiveStream(), poll = Poll(PollExecution("x1")))
        main.idle()
        repository.state.value = LiveStreamRepositoryObject(stream = LiveStream())
        main.idle()

        // First no poll, then poll x1 running, then no poll again: one transition gives one
        // poll_ended message.
        assertEquals(listOf("live-stream.system.poll_ended"), viewModel.systemMessages.value.map { it.text })
    }
}
