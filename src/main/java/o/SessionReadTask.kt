package o

import app.EventRepository
import com.prirero.android.domain.data.model.Session
import kotlin.coroutines.Continuation

/** GET of the event's node session from the event node at [url] with the node headers; a failure comes back as NetworkResult.Error. */
class SessionReadTask(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repo: EventRepository,
    private val url: String,
    private val headers: Map<*, *>
) : NodeGetTask<Session>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetch() = repo.api.getSession(url, headers as Map<String, Any>)
}
