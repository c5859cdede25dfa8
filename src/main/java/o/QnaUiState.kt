package o

import com.prirero.android.ui.virtualsessions.model.Question

/**
 * UI state of the Q&A panel.
 */
data class QnaUiState(
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val emptyString: String,
    val eventImageUrl: String,
)
