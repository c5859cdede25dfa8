/*
 * Turns the layout flow into a feature flow: collecting it collects the wrapped flow through a
 * FilteringCollector, which skips snapshots holding no folding feature.
 */
package o

import androidx.window.layout.FoldingFeature as TrackedFeature
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BridgeDistinctFlow(
    private val flow: Flow<WindowLayoutInfo>,
    private val bridge: Bridge,
) : Flow<TrackedFeature> {

    override suspend fun collect(collector: FlowCollector<TrackedFeature>) {
        flow.collect(FilteringCollector(collector, bridge))
    }
}
