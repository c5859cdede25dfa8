package o

import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListEmptyCheck(
    private val owner: FocusableOwner,
    private val questions: List<Question>
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Index of the last visible item, or -1 when none is visible. With 5 questions, index 4
        // gives 4 + 1 == 5, so true. Index 0 matches only when there is a single question.
        val lastVisibleIndex =
            owner.listState.layoutInfo().visibleItems()
                .lastOrNull()
                ?.index() ?: -1

        // True when nothing is laid out yet but questions exist, or when the last question is visible
        return owner.listState
            .layoutInfo().visibleItems().isEmpty() && questions.isNotEmpty() ||
            (questions.isNotEmpty() && lastVisibleIndex >= 0 && lastVisibleIndex + 1 == questions.size)
    }
}
