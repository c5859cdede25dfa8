package core

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import o.CachedResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The HTTP client of the data loaders: requests go to the absolute URLs the callers build, JSON goes
 * through the app's ObjectMapper, and replies can be kept in the Room `responses` cache, which the
 * loaders read back as Flow<CachedResponse?> keyed by (url, params hash, appEIDPID); GETs use hash 0.
 */
class ApiClient(
    val httpClient: OkHttpClient,
    val responses: ResponseStore,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /** The `responses` table as the client reads and writes it (the Room DAO implements it). */
    interface ResponseStore {
        fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?): Flow<CachedResponse?>
        suspend fun insertResponse(response: CachedResponse)

        fun read(endpoint: String?, filter: Int, owner: String?) = getResponses(endpoint, filter, owner)
        fun query(endpoint: String?, filter: Int, owner: String?) = getResponses(endpoint, filter, owner)
        fun load(endpoint: String?, filter: Int, owner: String?) = getResponses(endpoint, filter, owner)
        fun observeSource(path: String?, queryHash: Int, eventPID: String?) = getResponses(path, queryHash, eventPID)
        fun observe(path: String?, paramsHash: Int, appEIDPID: String?) = getResponses(path, paramsHash, appEIDPID)

        /** The stored reply of [endpoint] as parsed JSON (a map or a list); null while none is stored. */
        fun fetch(endpoint: String?, filter: Int, owner: String?): Flow<Any?> =
            getResponses(endpoint, filter, owner).map { row ->
                row?.responseJson?.let { ObjectMapperFactory.getObjectMapper().readValue(it, Any::class.java) }
            }

        // the names the loaders reach the table by
        fun provider() = this
        fun dao() = this
        fun responseDao() = this
        fun sourceDao() = this
        fun queryService() = this
        fun responses() = this
        fun localStore() = this
        fun reader() = this
        fun responseCache() = this
        fun events() = this
        fun repository() = this
        fun blocksDao() = this
        fun cacheDao() = this
        fun store() = this
        fun dataSource() = this
        fun blockService() = this
        val cache get() = this
    }

    /** A reply outside 2xx; [body] is the reply text. */
    class HttpException(val code: Int, val body: String?) : IOException("HTTP $code")

    /** The current event; unset until an event is open. */
    lateinit var event: PrireRoEvent

    val currentEvent: PrireRoEvent? get() = if (::event.isInitialized) event else null
    val session: PrireRoEvent get() = event
    val prireRoEvent: PrireRoEvent get() = event
    fun session() = event
    fun sessionInfo() = event
    fun settings() = event
    fun hasSession() = ::event.isInitialized
    fun hasAppEid() = hasSession()
    fun hasAppEidPid() = hasSession()
    fun isAuthenticated() = hasSession()
    fun isLoggedIn() = hasSession()
    val isSignedIn: Boolean get() = hasSession()
    val isEventInitialized: Boolean get() = hasSession()

    val context: CoroutineDispatcher get() = dispatcher
    fun dispatcher() = dispatcher
    fun ioContext() = dispatcher
    val ioContext: CoroutineDispatcher get() = dispatcher
    fun ioDispatcher() = dispatcher

    val store get() = responses
    val database get() = responses
    val api get() = responses
    val cache get() = responses
    val repository get() = responses
    val service get() = responses
    val remote get() = responses
    val dataSource get() = responses
    fun store() = responses
    fun database() = responses
    fun cacheStore() = responses
    fun cache() = responses
    fun blockRepository() = responses
    fun api() = responses

    /**
     * Sends [method] to [url]: a GET puts [params] in the query, any other method sends them as a JSON
     * body. Returns the reply parsed as JSON (null for an empty reply); with [cache] the reply text is
     * stored for (url, params hash or 0 for GET, current appEIDPID). Throws [HttpException] outside 2xx.
     */
    suspend fun request(
        method: String,
        url: String?,
        params: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        cache: Boolean = false
    ): Any? = withContext(dispatcher) {
        checkNotNull(url)
        val get = method.equals("GET", ignoreCase = true)
        val builder = Request.Builder()
        if (get) {
            val httpUrl = url.toHttpUrl().newBuilder()
            params?.forEach { (k, v) -> httpUrl.addQueryParameter(k.toString(), v?.toString()) }
            builder.url(httpUrl.build()).get()
        } else {
            builder.url(url).method(method.uppercase(), mapper.writeValueAsString(params ?: emptyMap<String, Any?>())
                .toRequestBody(JSON))
        }
        headers?.forEach { (k, v) -> if (k != null && v != null) builder.header(k.toString(), v.toString()) }
        val text = httpClient.newCall(builder.build()).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful) throw HttpException(response.code, body)
            body
        }
        if (cache && text != null) {
            responses.insertResponse(CachedResponse(url, currentEvent?.appEIDPID ?: "", if (get) 0 else params.hashCode(), text))
        }
        if (text.isNullOrBlank()) null else mapper.readValue(text, Any::class.java)
    }

    suspend fun post(method: String, url: String?, params: Map<*, *>? = null, headers: Map<*, *>? = null, cache: Boolean = false) =
        request(method, url, params, headers, cache)

    suspend fun send(method: String, url: String?, params: Map<*, *>? = null, headers: Map<*, *>? = null, cache: Boolean = false) =
        request(method, url, params, headers, cache)

    suspend fun sendRequest(method: String, url: String?, params: Map<*, *>? = null, headers: Map<*, *>? = null, cache: Boolean = false) =
        request(method, url, params, headers, cache)

    suspend fun execute(method: String, endpoint: String?, body: Map<*, *>? = null, headers: Map<*, *>? = null, cache: Boolean = false) =
        request(method, endpoint, body, headers, cache)

    /** The shared mapper, as `ApiClient.Json.mapper()` / `ApiClient.JsonHelper.mapper()`. */
    object Json {
        fun mapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()
    }

    object JsonHelper {
        fun mapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        val mapper: ObjectMapper get() = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        val objectMapper: ObjectMapper get() = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        fun mapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        fun objectMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()
    }
}
