/*
 * Callbacks for enabled state, questions, polls, timer and dismissal, plus batched interaction and
 * question updates. The nested Defaults handler returns each swipe flag unchanged.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

internal interface VirtualSessionListener {
    public class Defaults : SwipeHandler<SwipeFlag> {
        override fun process(flag: SwipeFlag): SwipeFlag {
            return flag
        }
    }

    fun onEnabled(enabled: Boolean)
    fun onQuestion(question: Question, enabled: Boolean)
    fun onPoll(poll: Poll, enabled: Boolean)
    fun onTimerSet(timeMs: Long)
    fun onDismissed(updateTime: Long)
    /**
     * Called with no arguments, this passes false, 0 and null.
     */
    fun handleInteractions(
        enabled: Boolean = false,
        updateTime: Long = 0L,
        interaction: Interaction? = null
    )

    /**
     * Called with no arguments, this passes false, 0, an empty list and false for
     * questionsChanged.
     */
    fun handleQuestions(
        enabled: Boolean = false,
        updateTime: Long = 0L,
        questions: List<Question> = emptyList(),
        questionsChanged: Boolean = false
    )

}
