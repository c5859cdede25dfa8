/*
 * Maps a question to its id; QuestionListBuilder uses this as each lazy item's key.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

internal object QuestionIdMapper : (Question) -> Any {
    override fun invoke(question: Question): Any = question.id
}
