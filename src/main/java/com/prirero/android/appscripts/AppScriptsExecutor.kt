package com.prirero.android.appscripts

import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs the event's server-side app scripts: an [AppScriptInfo] (path, params) becomes a POST to the
 * node's script URL for the current event, with the params plus platform, env, timezone, lang and
 * version, and the event's auth headers. The reply is JSON, usually `{"response": …}`; callers get
 * the unwrapped response.
 */
class AppScriptsExecutor(
    private val httpClient: OkHttpClient,
    private val currentEvent: () -> PrireRoEvent?,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /** Runs [info] in the background; a failure goes to [onError], or to the log when none is given. */
    @JvmOverloads
    fun executeAppScript(info: AppScriptInfo?, onError: ((Throwable) -> Unit)? = null): Job = scope.launch {
        try {
            run(info ?: return@launch)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (onError != null) onError(e) else Log.e(TAG, "app script ${info?.path} failed", e)
        }
    }

    fun executeAppScript(path: String, params: Map<String, Any?>?): Job = executeAppScript(AppScriptInfo(path, params))

    /**
     * The app came to the foreground with an event open (ComponentManager). The event model carries
     * no on-show script path, so there is no script to run.
     */
    fun executeOnShowAppScripts() {
    }

    /** A flow that runs [info] when collected and emits its response converted to [T]. */
    inline fun <reified T> executeAppScriptFlow(info: AppScriptInfo): Flow<T> = flow {
        emit(ObjectMapperFactory.getObjectMapper().convertValue(run(info), object : TypeReference<T>() {}))
    }

    /** Posts [info] and answers the reply's `response` (the whole reply when it has none; null when empty). */
    suspend fun run(info: AppScriptInfo): Any? = info.params.let { params -> withContext(dispatcher) {
        val event = checkNotNull(currentEvent()) { "no event is open" }
        val mapper = ObjectMapperFactory.getObjectMapper()
        val body = LinkedHashMap<String, Any?>()
        body["platform"] = "android"
        body["env"] = "native"
        body["timezone"] = TimeZone.getDefault().id
        body["lang"] = Locale.getDefault().language
        body["version"] = VERSION
        // the script's own params win over these defaults (a chat message sends its own version)
        params?.let { body.putAll(it) }
        val request = Request.Builder()
            .url(scriptUrl(event.nodeUrl, event.eid, info.path))
            .post(mapper.writeValueAsString(body).toRequestBody(JSON))
        event.serverAuthHeaders.forEach { (name, value) -> request.header(name, value) }
        val text = httpClient.newCall(request.build()).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful) throw IOException("app script ${info.path}: HTTP ${response.code}")
            text
        }
        if (text.isNullOrBlank()) return@withContext null
        val reply = mapper.readValue(text, Any::class.java)
        if (reply is Map<*, *> && reply.containsKey("response")) reply["response"] else reply
    } }

    companion object {
        private const val TAG = "AppScriptsExecutor"
        const val VERSION = "2.12.2"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** The node URL of the script [path] for event [eid]. */
        @JvmStatic
        fun scriptUrl(nodeUrl: String?, eid: String?, path: String?): String =
            "${checkNotNull(nodeUrl).trimEnd('/')}/api/v1/eid/$eid/scripts/${path.orEmpty().trimStart('/')}"
    }
}
