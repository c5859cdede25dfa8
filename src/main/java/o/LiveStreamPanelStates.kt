package o

import com.prirero.android.ui.virtualsessions.model.Question

// The states of the live stream screen's Q&A and poll panels as its tabs (o.SessionTab) read them.

/** The Q&A panel: [newQuestion] is a question that came in since the panel was last looked at (the tab shows a dot). */
data class QnaState(val newQuestion: Question? = null)

/** The poll panel: [activePollId] is the execution of the poll that runs now (the tab shows a dot while one runs). */
data class PollState(val activePollId: String? = null)
