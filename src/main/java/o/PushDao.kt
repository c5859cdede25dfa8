package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * What o.PushRegistration reaches through AppComponents.pushDao(): the stored events and the
 * node's push endpoints (POST `eventBase/push/register` -> `{pushTokenId}`, DELETE `eventBase/push/<tokenId>`).
 */
class PushDao(private val db: () -> PrireRoDB) {

    /** The open event, or null while none is open. */
    fun getCurrentEvent(): PrireRoEvent? = AppServices.currentEvent()

    suspend fun getEventsOrEmpty(): List<PrireRoEvent> = db().prireRoDao().getEvents()

    /** Registers this device's token: POSTs [params] as JSON to [url]. */
    suspend fun post(url: String, params: Map<String, String>): NetworkResult<PushRegistrationResponse> =
        send(Request.Builder().url(url).post(ObjectMapperFactory.getObjectMapper().writeValueAsString(params).toRequestBody(JSON))) {
            ObjectMapperFactory.getObjectMapper().readValue(it, PushRegistrationResponse::class.java)
        }

    /** Removes a registration: a DELETE of [url]; the reply body is read as [T] (Unit: ignored). */
    suspend inline fun <reified T> call(url: String): NetworkResult<T> =
        send(Request.Builder().url(url).delete()) { body ->
            if (T::class == Unit::class) Unit as T
            else ObjectMapperFactory.getObjectMapper().readValue(body, object : TypeReference<T>() {})
        }

    suspend fun <T> send(request: Request.Builder, parse: (String) -> T): NetworkResult<T> = withContext(Dispatchers.IO) {
        AppServices.httpClient().newCall(request.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) NetworkResult.Success(parse(body))
            else NetworkResult.Error(IllegalStateException("HTTP ${response.code} for ${request.build().url}"), response.code)
        }
    }

    /** The node's answer to a push registration. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PushRegistrationResponse {
        @JsonProperty("pushTokenId")
        var pushTokenId: String? = null
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Over the app's database (AppComponents); tests may put one over an in-memory database here. */
        @JvmStatic
        var instance: PushDao = PushDao { AppComponents.database() }
    }
}

/** The push registration's store and node calls (o.PushRegistration). */
fun AppComponents.pushDao(): PushDao = PushDao.instance

/** The application-wide coroutine scope (= AppServices.appScope). */
val AppComponents.appScope: CoroutineScope get() = AppServices.appScope
