package o

import com.prirero.android.ui.virtualsessions.model.Participant

/**
 * Length, count and participants shown for an interaction in a virtual session.
 */
data class InteractionUiState(
    val length: Int?,
    val count: Int?,
    val participants: List<Participant>
)
