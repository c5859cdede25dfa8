/*
 * Sits between the layout flow and the downstream collector: each snapshot is reduced to its first
 * folding feature, and snapshots without one emit nothing.
 */
package o

import androidx.window.layout.FoldingFeature as TrackedFeature
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<TrackedFeature>,
    private val bridge: Bridge,
) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(value: WindowLayoutInfo) {
        val selection = Bridge.find(value)
        if (selection != null) {
            collector.emit(selection)
        }
    }
}
