package o

import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.CookieManager

/**
 * The sync screen's way to an event (EventSyncRunner): [openEvent] bootstraps the stored current event again,
 * [fetchEvent] installs a new one from the activation API (event, then node info) and bootstraps it. The bootstrap
 * (SessionBootstrapLambda) fetches session, user and navs from the event's node. [cookies] is the HTTP client's
 * cookie store (AppComponents').
 */
class EventConnector(
    private val repository: EventRepository,
    private val cookies: CookieManager
) {

    fun cookieManager(): CookieManager = cookies

    fun eventStorage(): EventRepository = repository

    /** Trial builds only: a trial may not load events by code; this build has no trial licence, so it refuses. */
    suspend fun verifyEventCode(code: String, onError: (t: Throwable, code: Int) -> Unit): Boolean {
        onError(IllegalStateException("no trial licence for $code"), 0)
        return false
    }

    suspend fun openEvent(
        event: PrireRoEvent,
        onEvent: (prireRoEvent: PrireRoEvent) -> Unit,
        onError: (t: Throwable, code: Int) -> Unit
    ) {
        bootstrap(event, event.nodeInfo ?: NodeInfo(), onEvent, onError)
    }

    suspend fun fetchEvent(
        code: String,
        server: String,
        authKey: String,
        onEvent: (prireRoEvent: PrireRoEvent) -> Unit,
        onError: (t: Throwable, code: Int) -> Unit
    ) {
        val headers = linkedMapOf<String, Any>(
            "User-Agent" to AppEnvironment.instance().userAgent(),
            "jailbroken" to AppEnvironment.isJailbroken()
        )
        if (authKey.isNotEmpty()) headers["authKey"] = authKey
        val eventResult = request {
            repository.api.postPrireRoEvent(ActivationPaths.eventUrl(server), mapOf("code" to code), headers)
        }
        if (eventResult is NetworkResult.Error) {
            onError(eventResult.exception, eventResult.httpCode ?: 0)
            return
        }
        val event = (eventResult as NetworkResult.Success).data
        val nodeResult = request { repository.api.getNodeInfo(ActivationPaths.nodeInfoUrl(event), headers) }
        if (nodeResult is NetworkResult.Error) {
            onError(nodeResult.exception, nodeResult.httpCode ?: 0)
            return
        }
        bootstrap(event, (nodeResult as NetworkResult.Success).data, onEvent, onError)
    }

    private suspend fun bootstrap(
        event: PrireRoEvent,
        nodeInfo: NodeInfo,
        onEvent: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int) -> Unit
    ) = coroutineScope {
        SessionBootstrapLambda(event, nodeInfo, EventBootstrapper(this@EventConnector),
            { t, httpCode -> onError(t, httpCode ?: 0) }, onEvent).invoke(this)
    }

    private suspend fun <T> request(call: suspend () -> retrofit2.Response<T>): NetworkResult<T> =
        withContext(repository.ioContext) {
            try {
                val response = call()
                val body = response.body()
                if (response.isSuccessful && body != null) NetworkResult.Success(body)
                else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
}
