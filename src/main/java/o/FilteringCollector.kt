package o

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<TrackedFeature>,
    private val bridge: Bridge,
) : FlowCollector<LayoutState.Info> {

    override suspend fun emit(value: LayoutState.Info) {
        val selection = Bridge.find(value)
        // Layout infos with no TrackedFeature emit nothing, so collectors only see real features.
        if (selection != null) {
            collector.emit(selection)
        }
    }
}
