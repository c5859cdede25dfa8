package o

import app.EventRepository
import com.prirero.android.domain.data.model.User
import kotlin.coroutines.Continuation

/** GET of the event's user from the event node at [url] with the node headers; a failure comes back as NetworkResult.Error. */
class PageRefreshTask(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repo: EventRepository,
    private val url: String,
    private val headers: Map<*, *>
) : NodeGetTask<User>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetch() = repo.api.getUser(url, headers as Map<String, Any>)
}
