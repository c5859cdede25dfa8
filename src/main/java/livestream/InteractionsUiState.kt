package livestream

import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.ui.virtualsessions.model.Viewers

/** The audience a live stream screen shows: who is watching and the reaction totals. */
data class InteractionsUiState(
    val viewers: Viewers? = null,
    val reactions: Reactions? = null
)
