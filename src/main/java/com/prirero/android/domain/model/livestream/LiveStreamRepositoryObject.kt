/*
 * Carries one snapshot of live stream state: the stream and its id, the question list with one
 * highlighted question, the current interaction and poll, and release and end flags.
 */
package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val hardRelease: Boolean = false,
    val ended: Boolean = false
)
