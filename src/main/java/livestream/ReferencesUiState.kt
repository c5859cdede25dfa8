package livestream

import com.prirero.android.ui.virtualsessions.model.Question

/** The Q&A a live stream screen shows: the questions and the one highlighted now. */
data class ReferencesUiState(
    val questions: List<Question> = emptyList(),
    val highlightedQuestion: Question? = null
)
