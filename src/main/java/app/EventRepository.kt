/*
 * Gives the app one shared repository that joins a Retrofit API client to the Room database.
 * Requests run as call objects on the IO dispatcher, and a successful generic request is cached in
 * the database under its url, event id and parameter hash. The repository holds shared state: the
 * active event, a pending invitation token and a logged-in LiveData. activate() must run before
 * requestNetwork() reads the event, and revokeActivation() undoes it by deleting the event and
 * posting false.
 */
package app


import o.AppServices as ServiceLocator
import o.AppComponents
import o.ApiCallCoroutine
import o.CachedResponse
import o.GetRequestCall
import o.NetworkRequestLambda
import o.PostRequestCall
import o.ResponseRowsSerializer
import o.StopWatchingCall
import o.AccountLookup
import o.Logger
import o.ErrorReporter
import o.QueryFetchCoroutine
import o.PayloadFetchCoroutine
import o.PageReadTask
import o.PostFormFetchCoroutine
import o.FetchNetworkResult
import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor
import com.prirero.android.models.InvitationResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

/** Repository for network requests and the locally stored events and accounts. */
class EventRepository private constructor(
    val api: ApiService,
    val database: PrireRoDB,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Holds the Jackson mapper and the converter factory, which every repository instance shares.
     */
    companion object {

        /**
         * Unknown JSON fields are ignored. Because mutator inference is off, a field or setter
         * that is not visible is not used to write a property just because a visible getter shares
         * its name.
         */
        private val mapper: ObjectMapper = jacksonObjectMapper().apply {
            disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            disable(MapperFeature.INFER_PROPERTY_MUTATORS)
        }

        fun jsonMapper(): ObjectMapper = mapper

        // Scalar bodies first, JSON for everything else
        private val converterFactory: Converter.Factory = object : Converter.Factory() {
            private val jsonFactory = JacksonConverterFactory.create(mapper)
            private val scalarFactory = ScalarsConverterFactory.create()

            // The scalar factory is tried first and returns null for types it does not handle, so
            // String bodies stay raw text. Jackson accepts any type, so if it came first a String
            // response would be parsed as JSON.
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                return scalarFactory.responseBodyConverter(type, annotations, retrofit)
                        ?: jsonFactory.responseBodyConverter(type, annotations, retrofit)
            }

            // Uses the same order as responses, so a String parameter is sent as plain text rather
            // than as a quoted JSON string.
            override fun requestBodyConverter(
                type: Type,
                parameterAnnotations: Array<out Annotation>,
                methodAnnotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<*, RequestBody>? {
                return scalarFactory.requestBodyConverter(
                        type, parameterAnnotations, methodAnnotations, retrofit)
                        ?: jsonFactory.requestBodyConverter(
                                type, parameterAnnotations, methodAnnotations, retrofit)
            }
        }

        fun converter(): Converter.Factory = converterFactory

        /** The app's repository: the node API over the app's HTTP client and the app database. */
        @JvmStatic
        val instance: EventRepository by lazy {
            // Built on first access; Kotlin's default lazy mode runs this block once, even if
            // several threads reach it.
            val api = Retrofit.Builder()
                .baseUrl("https://www.eventapp.example/")
                .client(ServiceLocator.httpClient())
                .addConverterFactory(converterFactory)
                .build()
                .create(ApiService::class.java)
            // Goes through the secondary constructor, which supplies the app scope and
            // Dispatchers.IO.
            EventRepository(api, AppComponents.database())
        }
    }

    constructor(api: ApiService, database: PrireRoDB) : this(
        api, database, ServiceLocator.scope, Dispatchers.IO)

    /**
     * In the shown code only activate() assigns this. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var event: PrireRoEvent
    /**
     * Lets callers check before they touch event or activeEvent.
     */
    fun hasActiveEvent() = this::event.isInitialized

    /** The open event (throws while none is: check [hasActiveEvent] first). */
    val activeEvent: PrireRoEvent get() = event

    /**
     * Returns the same dispatcher that every withContext in this class uses.
     */
    val ioContext get() = dispatcher

    /** The node API as the live-stream fetches name it (o/LiveQuestionsFetch). */
    val service: ApiService get() = api

    /** The node as o/WriteLocationCall writes to it: a POST to a url, without body or result (as StopWatchingCall's). */
    val dataSources get() = NodeSources(api)

    /**
     * eventStore() returns the same object, so callers can chain it before write().
     */
    class NodeSources(private val api: ApiService) {
        fun eventStore() = this
        suspend fun write(url: String) = api.postVoid(url)
    }

    /**
     * Starts empty and is read at the moment invitationParams() builds its map, so later changes
     * are not seen in maps built earlier.
     */
    val pendingToken = AtomicReference("")
    /**
     * activate() posts true and revokeActivation() posts false. postValue works off the main
     * thread, but if two posts come close together observers may see only the last one.
     */
    val loggedIn = MutableLiveData<Boolean>()

    /**
     * Runs on the repository scope and returns at once, so the caller gets no result or error
     * back.
     */
    fun stopWatchingAsync(id: String) {
        scope.launch {
            withContext(dispatcher) { StopWatchingCall(this@EventRepository, id)() }
        }
    }

    /**
     * The default TimeZone object itself goes into the map, not its id string. lang is a BCP 47
     * tag such as "en-US".
     */
    fun invitationParams(p: Any): Map<String, Any> = mapOf(
        "params" to p,
        "platform" to "android",
        "env" to "native",
        "timezone" to TimeZone.getDefault(),
        "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.12.2",
        "invitationToken" to pendingToken.get()
    )

    /** [params] (a map or a model object) as the JSON object map that a request body carries (o.fetchWithParams). */
    fun toParamMap(params: Any): Map<String, Any?> =
        jsonMapper().convertValue(params, object : TypeReference<Map<String, Any?>>() {})

    /**
     * Caller headers are added after the no-cache default, so a caller's own Cache-Control value
     * replaces it.
     */
    suspend fun requestNetwork(
        method: String,
        url: String,
        params: Map<String, Any?>? = null,
        headers: Map<String, String>,
        useCache: Boolean
    ): String? {
        val allHeaders = mutableMapOf<String, String>()
        if (!useCache) allHeaders["Cache-Control"] = "no-cache"
        allHeaders.putAll(headers)
        // The hash of the request parameters is stored along with the cached response
        val hash = params?.hashCode() ?: 0
        // Only the exact string "POST" selects a POST. Any other method, including "post", is sent
        // as a GET.
        val netResult = withContext(dispatcher) {
            if (method == "POST") PostRequestCall(
                this@EventRepository, url, params, allHeaders)()
            else GetRequestCall(
                this@EventRepository, url, allHeaders)()
        }
        // A Success must carry a Map, or the cast throws ClassCastException. The Error branch
        // rethrows the stored exception to the caller.
        when(netResult) {
            is NetworkResult.Success -> {
                val body = (netResult.data as Map<*, *>)
                // This needs activate() to have run first, or the lateinit access throws. Check
                // hasActiveEvent().
                val eid = event.appEIDPID
                // The serialized text is what gets cached and also what is returned.
                val json = withContext(dispatcher) { ResponseRowsSerializer(body, this@EventRepository)() }
                // Stored before returning. A null appEIDPID is stored as an empty string, and a
                // null params map has hash 0, the same as an empty map.
                processContext(CachedResponse(url, eid ?: "", hash, json))
                return json
            }
            is NetworkResult.Error -> {
                val exception = netResult.exception
                netResult.httpCode
                throw exception
            }
            else -> { }
        }
        // Reached only for results that are neither Success nor Error.
        return null
    }

    /**
     * This and the fetch helpers below build one call object each and run it on the IO dispatcher,
     * passing an empty map as the extra argument.
     */
    suspend fun fetchByMethod(method: String?) = withContext(dispatcher) {
        QueryFetchCoroutine(this@EventRepository,
            method, emptyMap<String, Any>())()
    }

    suspend fun fetchWithPayload(url: String, payload: Any?) =
        withContext(dispatcher) {
            PayloadFetchCoroutine(
                this@EventRepository, url,
                payload, emptyMap<String, Any>())()
        }

    suspend fun fetchPage(key: String) = withContext(dispatcher) {
        PageReadTask(this@EventRepository, key, emptyMap<String, Any>()).execute()
    }

    suspend fun postForm(key: String) =
        withContext(dispatcher) { PostFormFetchCoroutine(
            this@EventRepository, key, emptyMap<String, Any>())() }

    /**
     * Unlike the other helpers, this one passes the caller's parameters and headers through.
     */
    suspend fun apiCall(
        url: String, parameters: Map<String, Any?> = emptyMap(), headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher) { ApiCallCoroutine(
        this@EventRepository, url, parameters, headers).invokeSuspend() }

    suspend fun fetchNetwork(url: String, params: Map<String, Any?>?) = withContext(dispatcher) {
        FetchNetworkResult(this@EventRepository, url, params, emptyMap<String, String>())(this)
    }

    suspend fun fetchSimple(url: String) = withContext(dispatcher) {
        NetworkRequestLambda(this@EventRepository, url, emptyMap<String, Any>())()
    }

    /**
     * first() takes one snapshot of the stored accounts instead of following the flow. Inside
     * filter, each account gets its own lookup, and these run one after another. An account whose
     * lookup fails is dropped. A null actCode matches invitations whose actcode is null.
     */
    suspend fun readAccounts(actCode: String?): List<DBAccount> {
        // Keep the stored accounts that were invited with the provided activation code
        val accounts = database.prireRoDao().getAccounts().distinctUntilChanged().first().filter {
            val result = withContext(dispatcher) { AccountLookup(it, this@EventRepository) }
            result is NetworkResult.Success && result.data.invitations
                    .any { invitation -> invitation.actcode == actCode
                            || invitation.invitations?.any { it.actcode == actCode } ?: false }
        }
        // Update our local cache for the eligible accounts
        accounts.forEach { saveAccountInvitation(it) }
        return accounts
    }

    /**
     * The event is set first, so requestNetwork() can read it once this call starts.
     */
    suspend fun activate(newEvent: PrireRoEvent) {
        event = newEvent
        loggedIn.postValue(true)
        with(Datadog){
            setUserInfo(newEvent.anonymizedPid ?: "")
        }

        GlobalRumMonitor.get().let {
            it.addAttribute("eid",      newEvent.eid)
            it.addAttribute("pid",      newEvent.anonymizedPid)
            it.addAttribute("container", "your-container-id")
        }
        // Sets the user info again, this time adding the eid as an extra attribute.
        Datadog.setUserInfo(
                newEvent.anonymizedPid ?: "", null, null,
                mapOf("eid" to newEvent.eid))
        // Mark the new event as the active one and deactivate the previously active event
        database.withTransaction {
            database.prireRoDao().apply {
                // The flag is set before the comparison, so it is the flagged copy that gets
                // compared with the stored active event. If they are equal, nothing is written.
                newEvent.activeEvent = true
                val current = getActiveEvent()
                if (newEvent == current) return@apply
                // The previous active event is written back with its flag cleared before the new
                // one is inserted, all in one transaction.
                if (current != null) {
                    current.activeEvent = false
                    insertEvent(current)
                }
                insertEvent(newEvent)
            }
        }
    }

    /**
     * Revokes the activation of [revoked]: its node is asked to revoke the event's activation token (its auth key;
     * a refused or failed request is reported and the logout goes on), then it leaves the stored events and the
     * repository is logged out of it.
     */
    suspend fun revokeActivation(revoked: PrireRoEvent) {
        // For example, eid 42 posts to nodeUrl followed by /api/v1/eid/42/activation/revoke, using
        // the event's own server auth headers.
        try {
            val response = withContext(dispatcher) {
                api.postMapWithHeaders(revoked.nodeUrl + "/api/v1/eid/${revoked.eid}/activation/revoke", emptyMap(),
                    revoked.serverAuthHeaders)
            }
            if (!response.isSuccessful) Logger.log("EventRepository", "activation revoke refused: ${response.code()}")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the enclosing coroutine still stops, and the generic
            // catch below does not report it.
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        // The event is deleted whatever the outcome of the request above.
        database.withTransaction { database.prireRoDao().deleteEvent(revoked) }
        loggedIn.postValue(false)
    }

    /** The invitations the node at [url] holds for the device (the stored accounts' lookup). */
    suspend fun fetchInvitations(url: String): NetworkResult<InvitationResponse> =
        withContext(dispatcher) { AccountLookup(url, this@EventRepository) }

    /** The invitations of a stored email or account-login [account]. */
    suspend fun fetchInvitations(account: DBAccount): NetworkResult<InvitationResponse> =
        withContext(dispatcher) { AccountLookup(account, this@EventRepository) }

    /**
     * All events are read inside the transaction, and the match is checked afterwards in memory.
     */
    suspend fun hasActCode(actCode: String) = database.withTransaction { database.prireRoDao().getEvents() }
            .any { storedEvent -> storedEvent.actCode == actCode }

    /**
     * The eid is logged before the write.
     */
    suspend fun storeEvent(event: PrireRoEvent) {
        Logger.log("EventRepository", "store event ${event.eid}")
        database.withTransaction { database.prireRoDao().insertEvent(event) }
    }

    /**
     * This and saveAccountInvitation run the same insert.
     */
    suspend fun persistAccount(account: DBAccount) {
        return database.withTransaction { database.prireRoDao().insertAccount(account) }
    }

    suspend fun saveAccountInvitation(account: DBAccount) {
        return database.withTransaction { database.prireRoDao().insertAccount(account) }
    }

    suspend fun removeAccount(account: DBAccount) {
        database.withTransaction { database.prireRoDao().deleteAccount(account) }
    }

    /**
     * Writes the cached response from requestNetwork() in its own transaction.
     */
    private suspend fun processContext(response: CachedResponse) {
        database.withTransaction { database.prireRoDao().insertResponse(response) }
    }

    // Merges the "value" and "doc" maps of each row into the row itself
    fun normalizeList(list: List<Any?>): List<Any?> = list.map {
        // Each map row is copied, so the input list is not changed. The value entries are added
        // first and the doc entries after them, so doc keys win. For example, {id:1, value:{a:1},
        // doc:{a:2}} gains a=2. Rows that are not maps pass through unchanged.
        if (it is Map<*, *>) {
            it.toMutableMap().apply {
                (it["value"] as? Map<Any, Any>)?.let { value ->
                    this.putAll(value)
                }
                (it["doc"] as? Map<Any, Any>)?.let { doc -> this.putAll(doc)
                }
            }
        } else { it }
    }
}
