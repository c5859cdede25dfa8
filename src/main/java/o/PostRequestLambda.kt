/*
 * Suspend function object that sends one POST request through the ApiClient, using the stored url,
 * headers, params and authentication flag, and ignores the collector it receives.
 */
package o

import o.ErrorReporter as ErrorLogger

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.FlowCollector

class PostRequestLambda(
    private val repository: ApiClient,
    private val url: String,
    private val headers: Map<*, *>,
    private val params: Map<*, *>,
    private val authenticated: Boolean
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        // Failures other than cancellation are only logged; the collector never receives a value either way.
        try {
            repository.request("POST", url, headers, params, authenticated)
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the surrounding coroutine stops, rather than being
            // logged and swallowed.
            throw ex
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
        }
    }
}
