/*
 * When run as a coroutine, reads the question count at that moment and passes it, with owner, to
 * FocusableOwner.count.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

import kotlinx.coroutines.CoroutineScope

class QuestionCountCoroutine(
    private val owner: FocusableOwner,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val size = questions.size
        FocusableOwner.count(owner, size)
    }
}
