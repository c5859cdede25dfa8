/*
 * Runs ApiService calls on a coroutine dispatcher and turns each outcome into a NetworkResult.
 * Each public method switches to the dispatcher, makes one ApiService call and maps its Response
 * through toResult. Any exception on the way becomes NetworkResult.Error. The two methods taking
 * JSON parameters first pass them through buildParams, which adds fixed client fields.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.util.Locale
import java.util.TimeZone

class NetworkRepository private constructor(
    val space: ApiService,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The only public constructor; it fixes the dispatcher to Dispatchers.IO.
     */
    constructor(space: ApiService) : this(space, Dispatchers.IO)

    suspend fun fetchItem(
        url: String,
        params: Map<String, Any> = emptyMap()
    ): NetworkResult<Any> {
        return withContext(dispatcher) {
            try {
                space.itemReceiver(url, params).toResult()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    suspend fun sendWithParams(
        baseUrl: String,
        jsonParams: String?,
        extraParams: Map<String, Any> = emptyMap()
    ): NetworkResult<Any> {
        return withContext(dispatcher) {
            // buildParams runs inside the try, so malformed JSON ends as NetworkResult.Error
            // rather than escaping the coroutine.
            try {
                space.sendWithParams(
                    url = baseUrl,
                    params = buildParams(jsonParams),
                    extraParams = extraParams
                ).toResult()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    suspend fun fetchCustomAction(
        actionUrl: String,
        jsonParams: String?,
        extraParams: Map<String, Any> = emptyMap()
    ): NetworkResult<Any> {
        return withContext(dispatcher) {
            try {
                space.customActionReceiver(
                    url = actionUrl,
                    params = buildParams(jsonParams),
                    extraParams = extraParams
                ).toResult()
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildParams(jsonParams: String?): MutableMap<String, Any> {
            // Null jsonParams gives a new empty map; a JSON string is read into a mutable map so
            // the fixed fields below can be added to it.
            val parsed: MutableMap<String, Any>? = if (jsonParams != null) {
                ObjectMapperFactory
                    .getObjectMapper()
                    .readValue(jsonParams, object : TypeReference<MutableMap<String, Any>>() {})
            } else {
                null
            }
            val params: MutableMap<String, Any> = parsed ?: mutableMapOf()

            // These are written after parsing, so they overwrite same-named keys from jsonParams:
            // {"platform":"web"} leaves as platform = android.
            params["platform"] = "android"
            params["env"] = "native"

            val tz = TimeZone.getDefault()
            params["timezone"] = tz
            params["lang"] = Locale.getDefault().toLanguageTag()
            params["version"] = "2.12.2"

            return params
        }
    }

    private fun Response<Any>.toResult(): NetworkResult<Any> {
        return if (isSuccessful) {
            // A null body on a successful response throws here, and the caller's catch turns that
            // into NetworkResult.Error.
            NetworkResult.Success(body()!!)

        } else {
            // The error body text becomes the IOException message, and the raw response's HTTP
            // status is kept as code.
            val errorMessage: String? = errorBody()?.string()
            NetworkResult.Error(
                IOException(errorMessage),
                code = raw().code
            )
        }
    }
}
