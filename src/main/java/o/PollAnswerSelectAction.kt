package o

import com.prirero.android.ui.virtualsessions.model.PollAnswer
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Passes the id of [answer] on to [onSelect].
 */
internal class PollAnswerSelectAction(
    private val onSelect: (String) -> Unit,
    private val answer: PollAnswer
) : Lambda<Unit>(0),
    Function0<Unit> {
    /**
     * Runs with no arguments and hands on only the answer id.
     */
    override fun invoke() {
        onSelect(answer.id)
    }
}
