package o

import o.ErrorReporter as ErrorLogger

import core.ApiClient

class PostRequestSuspendLambda(
    private val client: ApiClient,
    private val url: String,
    private val headers: MutableMap<*, *>,
    private val params: MutableMap<*, *>,
    private val flag: Boolean
) {
    /**
     * Any Exception from the request is logged and swallowed; callers never see it.
     */
    suspend fun invoke() {
        try {
            client.request("POST", url, headers, params, flag)
        }catch (error: Exception) {
            ErrorLogger.log(error)
        }
    }
}
