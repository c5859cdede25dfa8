/*
 * Wraps a downstream collector and forwards a value only when it equals VirtualSession. Every
 * other value is dropped, and the downstream collector is never called for it.
 */
package app

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

internal class VirtualSessionFilter<T>(
    private val collector: FlowCollector<PictureInPictureActivities>
) : FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        // only virtual session events are passed on
        if (value == PictureInPictureActivities.VirtualSession) {
            collector.emit(value)
        }
    }
}
