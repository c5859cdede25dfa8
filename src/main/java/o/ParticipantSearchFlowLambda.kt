/*
 * Reads the conversation details for the given id from the service and emits them to the given
 * collector. The read keeps only the first distinct result, takes its response JSON and parses it
 * with the shared mapper on the context's dispatcher.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import core.ApiClient as SearchContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class ParticipantSearchFlowLambda(
    private val context: SearchContext,
    private val id: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // An empty id is used while no event is set
        val conference = context.currentEvent.let { event -> if (event != null) event.appEIDPID else "" }
        val reference = object : TypeReference<MessageNavDoc.ConversationDetails>() {}

        // Because take(1) comes before mapNotNull, a first reply without responseJson ends the
        // flow empty, so firstOrNull gives null and null is emitted.
        val result = context.service
            .read(id, 0, conference)
            .distinctUntilChanged()
            .take(1)
            .mapNotNull { it?.responseJson }
            .map { SearchContext.mapper().readValue(it, reference) }
            .flowOn(context.dispatcher)
            .firstOrNull()
        collector.emit(result)
    }
}
