/*
 * Fetches filter option lists from the current event's server and keeps a shared map of filter
 * options by key. The base URL is built from the service's current event through a reflectively
 * resolved builder. fetchOptions appends a path and optional filters, requests the URL, and turns
 * a successful list of key/options records into FilterOptions. addKey writes an empty
 * FilterOptions entry into the state flow that observers read through options.
 */
package o

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FilterRepository(private val service: EventApi = EventApi()) {
    val _options = MutableStateFlow<Map<String, FilterOptions>>(emptyMap())
    val options: StateFlow<Map<String, FilterOptions>> = _options.asStateFlow()

    private fun baseUrl(): String {
        // Without a current event the base URL is the empty string, which fetchOptions treats as a
        // signal to skip the request.
        val event: PrireRoEvent = service.event ?: return ""
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL builder is looked up reflectively and called with the node URL and event id.
        val url = try {
            (ClassResolver.resolve(
                View.combineMeasuredStates(0, 0).toChar(),
                31 - TextUtils.lastIndexOf("", '0', 0),
                ViewConfiguration.getMaximumFlingVelocity() shr 16
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid)
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException,
            // so rethrowing its cause surfaces the builder's own exception.
            throw e.cause ?: e
        }
        return url as String
    }

    suspend fun fetchOptions(path: String, list: List<String>): FilterOptions? {
        if (baseUrl().isEmpty()) {
            return null
        }
        val builder = Uri.parse(baseUrl()).buildUpon()
        // The leading slash is stripped so the appended segment joins the base path with a single
        // separator, for example "/list" and "list" give the same URL.
        builder.appendEncodedPath(path.removePrefix("/"))
        if (list.isNotEmpty()) {
            // The list is comma-joined, then encoded as a query value, so ["a","b"] becomes
            // filters=a%2Cb.
            builder.appendQueryParameter("filters", list.joinToString(","))
        }
        val builder2 = builder.build().toString()
        val result = service.fetch(builder2)
        // Any non-success result returns null, the same as having no event.
        return if (result is NetworkResult.Success) parseOptions(result) else null
    }

    fun addKey(s: String) {
        // update retries the lambda if the state changes concurrently; copying the map leaves the
        // previous value untouched for current collectors, and an existing key is reset to empty
        // options.
        _options.update { map ->
            map.toMutableMap().apply {
                put(s, FilterOptions(emptyMap()))
            }
        }
    }

    private fun parseOptions(success: NetworkResult.Success<List<Map<String, Any?>>>): FilterOptions {
        val list = success.data
        val collection = ArrayList<Pair<String, List<Any?>>>()
        for (obj in list) {
            // Records with a missing or mistyped key or options get "" or an empty list here and
            // are then dropped by the filter below.
            val key = (obj["key"] as? String) ?: ""
            val list = (obj["options"] as? List<Any?>) ?: emptyList()
            collection.add(Pair<String, List<Any?>>(key, list))
        }
        val collection2 = collection.filter { (key, list) ->
            key.isNotEmpty() && list.isNotEmpty()
        }
        // If two records share a key, toMap keeps the later one.
        val map = collection2.toMap()
        return FilterOptions(map)
    }

}
