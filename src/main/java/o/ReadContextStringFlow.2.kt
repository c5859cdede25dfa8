package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadContextStringFlow(
    private val flow: Flow<JsonReadContext?>
) : Flow<String> {

    /**
     * Output can be shorter than upstream, since null contexts and reads are dropped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReadContextStringCollector(collector))
    }
}
