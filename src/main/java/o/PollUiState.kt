/*
 * Immutable poll state where id, question, userAnswer and results may be null but answers may not.
 */
package o

import com.prirero.android.ui.virtualsessions.model.PollAnswer

data class PollUiState(val id: String?, val userAnswer: String?,
                       val results: Map<String, Float>?, val question: String?,
                       val answers: List<PollAnswer>, val resultsReleased: Boolean)
