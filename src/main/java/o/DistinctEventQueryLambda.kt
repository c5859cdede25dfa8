package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * Runs [query] for the current event, decodes the first matching JSON document
 * into a [Map] and emits it (or null when there is none) to the collector.
 */
public class DistinctEventQueryLambda internal constructor(
    private val sdk: Repository,
    private val query: String
) : suspend (FlowCollector<Map<String, Any?>?>, Any?) -> Unit {
    /**
     * Runs once per invocation; the incoming value is ignored.
     */
    public override suspend fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?): Unit {
        val event = sdk.event
        // With no current event, the query uses an empty package name.
        val packageName = if (event != null) event.appEIDPID else ""
        val typeRef = MapTypeToken()
        val dbFlow =
            sdk.database.dao().observe(query, 0, packageName)
                .distinctUntilChanged()
                .take(1)
        // flowOn moves the query, filtering and decoding onto sdk.dispatcher; the emit below stays
        // in the caller's context.
        val eventsFlow = MapDecodingFlow(NullStringFlow(dbFlow), typeRef).flowOn(sdk.dispatcher)
        // Takes only the first decoded map, or null if none arrives.
        collector.emit(eventsFlow.firstOrNull())
    }
}
