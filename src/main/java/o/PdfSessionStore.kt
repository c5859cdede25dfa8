package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.ApiClient
import kotlinx.coroutines.CancellationException

/**
 * The PDF viewer's link to the backend (PdfDocumentPresenter): the app's ApiClient with its current event, and
 * typed JSON GET / POST of the annotation documents.
 */
object PdfSessionStore {
    /** Nothing to prepare: the ApiClient is made when the app opens its database (Providers.apiClient). */
    @JvmStatic
    fun initialize() {
    }

    @JvmStatic
    val sessionStore: Session get() = Session(Providers.apiClient)

    class Session(private val client: ApiClient) {
        val event: PrireRoEvent get() = client.event

        fun isEventInitialized(): Boolean = client.isEventInitialized

        suspend inline fun <reified T> getFetch(url: String): NetworkResult<T> = fetch("GET", url, null, T::class.java)

        suspend inline fun <reified T> saveFetch(url: String, data: Map<String, Any?>): NetworkResult<T> =
            fetch("POST", url, data, T::class.java)

        /** The reply converted to [type]; a failed call or a reply of another shape is an Error (with the HTTP code). */
        suspend fun <T> fetch(method: String, url: String, params: Map<String, Any?>?, type: Class<T>): NetworkResult<T> =
            try {
                NetworkResult.Success(ApiClient.mapper.convertValue(client.request(method, url, params), type))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NetworkResult.Error(e, (e as? ApiClient.HttpException)?.code)
            }
    }
}
