/*
 * Drives a web-view video call screen from a nav doc. buildContent renders the doc's URL and
 * headers through TemplateRenderer into a content request, and handleUri decides which navigations
 * the web view may load. itemsState holds pending SignalKey items; a Heartbeat is added at
 * construction and whenever BreakoutListener receives a video_breakout_id while auto-join applies.
 * Auto-join needs an initialized event, a true autoJoinState and a true "auto-join" flag under the
 * event-settings entry named from the page's fp_type.
 */
package o


import o.AppServices as ServiceLocator
import o.AppServices as EventHolder
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.runtime.mutableStateOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Job
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues

class VideoCallViewModel
    /**
     * @param eventHolder carrier of event information
     * @param dispatcher the signal dispatcher
     */
    constructor(
        private val eventHolder: EventHolder,
        val dispatcher: SignalDispatcher,
        internal val configurationManager: ConfigurationManager = ServiceLocator.sessionToken,
        internal val preloadManager: PreloadManager = Defaults.delayedPreloadManager,
        args: SavedStateHandle
    ) : NavDocViewModel<WebViewNavDoc>(args) {

    var listener: SignalDispatcher.Listener? = null

    // Starts Empty; DelayedSignalUpdate replaces it with buildContent's result.
    val contentState = mutableStateOf<WebContentState>(WebContentState.Empty)

    val itemsState = mutableStateOf(listOf<SignalKey>())

    /**
     * Whether a video breakout id is known; also gates auto-join.
     */
    val autoJoinState = mutableStateOf(
        (navDoc!!.videoBreakoutId)?.any() ?: false
    )
    private var pendingBreakoutId: String? = null

    var pollJob: Job? = null

    /** A poll of the page runs. */
    val isActive: Boolean get() = pollJob?.isActive == true

    // Queues one Heartbeat at construction when auto-join already applies.
    init {
        if (isAutoJoinEnabled()) {
            itemsState.value += SignalKey.Heartbeat
        }
    }

    // Returns true only for callback-style URIs, or for http when redirects are allowed; every
    // other path returns false, and only a non-media http URI reaches loadUri.
    fun handleUri(uri: Uri, loadUri: (Uri) -> Unit): Boolean {
        val uriString = uri.toString()
        val uriDomain = uri.authority ?: ""

        if (uriDomain.contains("prirero") || (uri.scheme ?: "").startsWith("cbl") || uriString.contains("callback=")) {
            // do nothing
            return true
        } else if ((uri.scheme ?: "").startsWith("http")) {
            if (navDoc!!.webviewRedirectAllowed) {
                return true
            }

            val mimeRegex = Regex("image|video|audio")

            // Cheap check by file name first: a path ending in .png guesses an image type and
            // returns false with no network request.
            val guessedContentType = URLConnection.guessContentTypeFromName(uriString)
            // Media URLs are not passed to loadUri
            if (guessedContentType != null && mimeRegex.containsMatchIn(guessedContentType)) {
                return false
            }

            // Otherwise asks the server for its Content-Type; a missing header makes !! throw, and
            // runCatching turns that or any connection failure into an empty string, which matches
            // no media type.
            val contentType: String = runCatching {
                URL(uriString).openConnection().let { connection ->
                    try {
                        connection.contentType!!
                    } finally {
                        (connection as? HttpURLConnection)?.disconnect()
                    }
                }
            }
                .getOrDefault("")

            if (mimeRegex.containsMatchIn(contentType)) {
                return false
            }

            loadUri(uri)
            return false
        }

        return false
    }

    /**
     * Returns a [WebContentState.ContentRequest] for the nav doc's URL and request headers.
     */
    fun buildContent(): WebContentState.ContentRequest {
        // The same RenderValues instance renders the URL and every header.
        val renderValues = RenderValues()
        val url = TemplateRenderer.render(navDoc!!.url, renderValues)
        // Append a "cbl=false" query parameter
        val fullUrl = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("cbl", "false")
            .toString()

        val headers = navDoc!!.requestHeaders
        val headerMap = HashMap<String, String>(headers.size)
        for ((headerKey, headerValue) in headers) {
            val key = TemplateRenderer.render(headerKey, renderValues)
            // Header values are stringified before rendering; if two keys render alike, the later
            // value wins.
            val value = TemplateRenderer.render(headerValue.toString(), renderValues)
            headerMap[key] = value
        }

        return WebContentState.ContentRequest(navDoc!!, fullUrl, headerMap)
    }

    // Any missing piece (uninitialized event, absent settings entry, non-map entry or non-Boolean
    // flag) yields false; without an fp_type the lookup uses an empty key.
    fun isAutoJoinEnabled(): Boolean =
        eventHolder.isInitialized() && autoJoinState.value && (eventHolder.event.eventSettings?.get(videoCallType().orEmpty())
            as? Map<*, *>)?.get("auto-join") as? Boolean ?: false

    // An fp_type of "x" gives "x-video-call"; a missing or non-String value gives null.
    private fun videoCallType(): String? = (navDoc!!.pageParams["fp_type"] as? String)?.let {
        "${it}-video-call"
    }

    // Refresh and Heartbeat are objects with one fixed id, so removing that id clears every copy
    // in the list.
    fun removeItemsById(id: Long) {
        itemsState.value = itemsState.value.filterNot { it.id == id }
    }

    inner class BreakoutListener(filterId: String, screenId: String) : SignalDispatcher.Listener(filterId, screenId) {
        override fun onSignalReceived(signal: Map<String, Any?>) {
            super.onSignalReceived(signal)
            (signal["video_breakout_id"] as? String)?.let { id ->
                pendingBreakoutId = id
                // Set before the auto-join check so it can pass even when the nav doc had no
                // breakout id.
                autoJoinState.value = true
                if (isAutoJoinEnabled()) {
                    // Each such signal appends another Heartbeat.
                    itemsState.value += SignalKey.Heartbeat
                }
            }
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        args: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, args) {

        /**
         * Supplies the dependencies from AppServices and Defaults plus the saved-state handle; the
         * unchecked cast fits only when modelClass is VideoCallViewModel.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return VideoCallViewModel(
                ServiceLocator.eventHolder(),
                ServiceLocator.signalDispatcher(),
                ServiceLocator.sessionToken,
                Defaults.delayedPreloadManager,
                handle
            ) as T
        }
    }
}
