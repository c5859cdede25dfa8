/*
 * Shared state for the folding-feature chain: the tracker the layout flow comes from, and the
 * listener BridgeCollector notifies; find picks a snapshot's first folding feature.
 */
package o

import androidx.window.layout.FoldingFeature as TrackedFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowInfoTracker

import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class Bridge(val source: WindowInfoTracker, val executor: Executor) {
    var listener: BridgeListener? = null

    var job: Job? = null

    fun interface BridgeListener {
        fun onChanged(selection: TrackedFeature)
    }

    companion object {
        @JvmStatic
        fun find(compat: WindowLayoutInfo): TrackedFeature? {
            // Null when none is listed.
            return compat.displayFeatures.filterIsInstance<TrackedFeature>().firstOrNull()
        }
    }
}
