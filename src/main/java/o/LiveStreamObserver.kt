package o

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Receives what the live-stream signals and player metadata report: a delay
 * asks for a refetch after up to that many milliseconds; values given directly replace the held ones.
 */
interface LiveStreamObserver {

    fun loadStream(maxDelay: Long)

    fun loadInitialState(maxDelay: Long)

    /** [full] refetches the questions; otherwise [questions] replace the held ones ([highlight]: look for a new highlighted one). */
    fun updateQuestions(full: Boolean = false, maxDelay: Long = 0L, questions: List<Question> = emptyList(), highlight: Boolean = false)

    fun highlightQuestion(question: Question?, highlight: Boolean)

    /** [post] refetches the interaction; otherwise [interaction] replaces the held one. */
    fun updateInteraction(post: Boolean = false, maxDelay: Long = 0L, interaction: Interaction? = null)

    /** Told whether the stream is live: a stream that stopped and is finished has ended. */
    fun endCheck(post: Boolean)

    fun onPollSignal(poll: Poll?, fromWebSockets: Boolean)
}
