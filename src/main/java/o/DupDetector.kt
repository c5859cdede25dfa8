/*
 * Contract for a live-stream source: liveStream holds the current object or null, getLiveStream
 * suspends for a NetworkResult, and SharedFlows emit loading and error flags.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DupDetector {
    val liveStream: StateFlow<LiveStreamRepositoryObject?>

    fun refresh(id: String)
    fun cancel()

    suspend fun getLiveStream(id: String): NetworkResult<Any>
    suspend fun getLiveStream(id: String, forceRefresh: Boolean): NetworkResult<Any>

    fun isLoadingEvents(): SharedFlow<Boolean>
    fun isErrorEvents(): SharedFlow<Boolean>
}
