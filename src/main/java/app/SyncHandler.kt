/*
 * Suspending contract: a Boolean state check, and event processing handed an acknowledgement
 * callback.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent

interface SyncHandler {
    suspend fun checkState(): Boolean
    suspend fun process(event: PrireRoEvent, ack: () -> Unit)
}
