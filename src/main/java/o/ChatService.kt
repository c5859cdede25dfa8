/*
 * Declares the chat backend contract used with the current PrireRoEvent and an id. Every method
 * except notifySession is a suspend function that returns a NetworkResult, so callers must run it
 * inside a coroutine and check for success or failure.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question

interface ChatService {
    suspend fun fetchInteraction(event: PrireRoEvent, id: String): NetworkResult<Interaction>

    suspend fun sendInteraction(event: PrireRoEvent, id: String, value: String, flag: Boolean): NetworkResult<Any>

    suspend fun fetchLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream>

    suspend fun fetchQuestions(event: PrireRoEvent, id: String): NetworkResult<List<Question>>

    /**
     * This is a plain call with no result. It can be made outside a coroutine, and it reports
     * nothing back to the caller.
     */
    fun notifySession(event: PrireRoEvent, id: String)

    suspend fun executePoll(event: PrireRoEvent, id: String, secondId: String, value: String): NetworkResult<PollExecution>

    suspend fun fetchInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState>
}
