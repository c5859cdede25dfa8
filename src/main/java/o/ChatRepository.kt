package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Chat data of the open event: the event itself and a conversation's live (video call) status. */
class ChatRepository(private val httpClient: OkHttpClient = AppServices.httpClient()) {

    val event: PrireRoEvent
        get() = AppServices.activeEvent

    /** GETs [url] with the event's auth headers; the JSON reply is the Success data. */
    suspend fun fetchLiveStatus(url: String): NetworkResult<Any> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url)
            event.serverAuthHeaders.forEach { (name, value) -> request.header(name, value) }
            httpClient.newCall(request.build()).execute().use { response ->
                val text = response.body?.string()
                if (!response.isSuccessful) NetworkResult.Error(IOException(text), response.code)
                else NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(text, Any::class.java))
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    companion object {
        @JvmStatic
        suspend fun fetchLiveStatus(repository: ChatRepository, url: String) = repository.fetchLiveStatus(url)
    }
}
