/*
 * Exposes the source flow narrowed to VirtualSession values. Each collect call collects the source
 * again through a new VirtualSessionFilter that wraps the caller's collector.
 */
package app

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VirtualSessionFlow(
    private val source: Flow<PictureInPictureActivities>
) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        source.collect(VirtualSessionFilter<PictureInPictureActivities>(collector))
    }
}
