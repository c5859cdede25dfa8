package o

import app.EventRepository
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.coroutines.Continuation

/** GET of the event's user from the event node at [url] with the node headers; a failure comes back as NetworkResult.Error. */
class PageRefreshTask(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repo: EventRepository,
    private val url: String,
    private val headers: Map<*, *>
) : suspend (CoroutineScope) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = try {
        val response = repo.api.getUser(url, headers as Map<String, Any>)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
