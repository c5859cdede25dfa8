/*
 * Hands each feature to whatever listener the bridge holds at emit time; with none set it is
 * dropped.
 */
package o

import androidx.window.layout.FoldingFeature as TrackedFeature

import kotlinx.coroutines.flow.FlowCollector

class BridgeCollector(
    private val bridge: Bridge,
) : FlowCollector<TrackedFeature> {

    override suspend fun emit(value: TrackedFeature) {
        bridge.listener?.onChanged(value)
    }
}
