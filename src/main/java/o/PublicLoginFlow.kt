/*
 * Performs one public-login call and reports it through a LiveData scope. It builds JSON headers
 * with branding, scheme, language and device id, and resolves the URL through
 * LoginContext.normalizeUrl. It emits Loading first, then Success with the parsed body or Error.
 * The request and the parse function run on the LoginContext IO dispatcher, and the parse function
 * decides the result type.
 */
package o

import androidx.lifecycle.LiveDataScope as LiveDataEmitter
import com.prirero.android.models.result.NetworkResult
import common.LocaleUtils
import common.NetworkUtils
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

class PublicLoginFlow(
    private val loginContext: LoginContext,
    private val url: String,
    private val branding: String,
    private val extra: Map<String, String>,
    private val parse: (ResponseBody) -> Any
) {
    suspend fun run(emitter: LiveDataEmitter<NetworkResult<*>>) {
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "branding" to branding,
            "scheme" to AppEnvironment.current().scheme(),
            "language" to LocaleUtils.language(),
            "deviceId" to AppEnvironment.current().deviceId(),
        )
        val req = ApiRequest(LoginContext.normalizeUrl(url), headers)

        // Local IP address sent along with the request
        val form = mutableMapOf("localip" to NetworkUtils.localIp())

        emitter.emit(NetworkResult.Loading)

        withContext(LoginContext.ioDispatcher(loginContext)) {
            var response: Response? = null
            try {
                response = req.execute(extra, form)

                val wrappedResponse = loginContext.handleResponse(response, parse)
                emitter.emit(NetworkResult.Success(wrappedResponse))
            } catch (e: Throwable) {
                // Any throwable, including a parse failure, becomes an Error. The HTTP code is
                // attached only when execute returned a response before the failure.
                emitter.emit(NetworkResult.Error(e, response?.code))
            }
        }
    }
}
