/*
 * Returns a subscriber's id and name. On the first request it parses them from its stream's
 * connection data and caches the pair in the manager's subscriber-info flow, keyed by the
 * subscriber itself.
 */
package o

import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory

suspend fun Subscriber.fetchSubscriberInfo(info: VideoCallManager): Pair<String, String> {
    val mutexOfSubscriberInfos = info.subscriberInfos()

    val stream = this.stream

    if (!mutexOfSubscriberInfos.value.containsKey(this)) {
        // The connection data is JSON carrying the participant's id and name
        val connectionData = ObjectMapperFactory.getObjectMapper().readValue(stream.connection.data, SubscriberInfoTypeReference())

        // A missing key or a null value becomes an empty string.
        val id = connectionData["id"] as String? ?: ""
        val name = connectionData["name"] as String? ?: ""

        val pair = Pair<String, String>(id, name)

        // Emits a copied map holding the new entry, so the flow gets a new value rather than an
        // in-place change.
        mutexOfSubscriberInfos.emit(mutexOfSubscriberInfos.value.toMutableMap().apply { this[this@fetchSubscriberInfo] = pair })
    }

    return mutexOfSubscriberInfos.value[this]!!
}
