package o

import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class Bridge(val source: LayoutTracker, val executor: Executor) {
    var listener: BridgeListener? = null

    var job: Job? = null

    fun interface BridgeListener {
        fun onChanged(selection: TrackedFeature)
    }

    companion object {
        /**
         * Only the first TrackedFeature in the info counts. Returns null when there is none.
         */
        @JvmStatic
        fun find(compat: LayoutState.Info): TrackedFeature? {
            return compat.features.filterIsInstance<TrackedFeature>().firstOrNull()
        }
    }
}
