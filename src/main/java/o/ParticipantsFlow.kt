/*
 * Maps each subscriber list to the entries for the participant list, which the view model exposes
 * as LiveData.
 */
package o

import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsFlow(
    val source: Flow<List<Subscriber>>,
    val viewModel: ConversationNavViewModel,
) : Flow<List<Pair<String?, String>?>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String?, String>?>>) {
        source.collect {
            // Screen-share streams are dropped. Each remaining subscriber is looked up in the
            // current subscriberInfos map, giving null when absent. The local user is then put
            // first, so two camera subscribers give three entries with the "you" label first.
            collector.emit(it
                .filter { it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                .map { viewModel.callState.subscriberInfos().value[it] as Pair<String?, String>? }
                .toMutableList().also { names ->
                    names.add(
                        0,
                        Pair(
                            viewModel.contactRepo.event.user?.id,
                            viewModel.youLabel
                        )
                    )
                })
        }
    }
}
