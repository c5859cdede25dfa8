package o

import o.ErrorReporter as ErrorLogger

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

class PostRequestSuspendLambda(
    private val client: ApiClient,
    private val url: String,
    private val headers: MutableMap<*, *>,
    private val params: MutableMap<*, *>,
    private val flag: Boolean
) {
    /**
     * Any Exception from the request other than cancellation is logged and swallowed; callers never see it.
     */
    suspend fun invoke() {
        try {
            client.request("POST", url, headers, params, flag)
        }catch (error: CancellationException) {
            throw error
        }catch (error: Exception) {
            ErrorLogger.log(error)
        }
    }
}
