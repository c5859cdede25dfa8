package o

import com.prirero.android.ui.virtualsessions.model.Question

// The state of the live stream screen's Q&A panel as its tab (o.SessionTab) reads it; the poll panel's is o.PollState.

/** The Q&A panel: [newQuestion] is a question that came in since the panel was last looked at (the tab shows a dot). */
data class QnaState(val newQuestion: Question? = null)
