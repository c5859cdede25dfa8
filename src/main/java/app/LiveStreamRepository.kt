/*
 * Declares the stream calls made for one event: loading the stream, its questions and its initial
 * state, posting a question or poll answer, and starting and stopping watching. Each call but one
 * suspends and wraps its outcome in a NetworkResult. stopWatching is a plain call that returns
 * nothing, so a caller learns nothing about its outcome.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question

/** The live-stream calls of an event's node (paths under /api/v1/eid/<eid>/live-stream/<id>). */
interface LiveStreamRepository {
    suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream>
    suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>>
    suspend fun getInitialState(event: PrireRoEvent, streamId: String): NetworkResult<InitialState>
    /**
     * The question goes out with its anonymous flag, and the result's payload is typed only as
     * Any.
     */
    suspend fun postQuestion(event: PrireRoEvent, streamId: String, question: String, anonymous: Boolean): NetworkResult<Any>
    suspend fun postPollAnswer(event: PrireRoEvent, streamId: String, pollId: String, answerId: String): NetworkResult<PollExecution>
    suspend fun startWatching(event: PrireRoEvent, streamId: String): NetworkResult<Interaction>
    fun stopWatching(event: PrireRoEvent, streamId: String)
}
