package o

import app.EventRepository
import kotlin.coroutines.Continuation

/** GET of the bootstrap data (a map) from the event node at [url] with the node headers; a failure comes back as NetworkResult.Error. */
class PageLoadTaskPlaceholder(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repo: EventRepository,
    private val url: String,
    private val headers: Map<*, *>
) : NodeGetTask<Map<String, Any>>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetch() = repo.api.getMap(url, headers as Map<String, Any>)
}
