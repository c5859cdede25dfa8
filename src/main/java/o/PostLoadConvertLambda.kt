/*
 * Issues a POST through the given requester, converts the returned value with the shared mapper
 * into the referenced type, and emits it to the supplied collector.
 */
package o

import core.ApiClient as Requester

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostLoadConvertLambda<T>(
    private val requester: Requester,
    private val url: String,
    private val headers: Map<String, String>?,
    private val params: Map<String, Any?>?,
    private val ignoreCertificates: Boolean,
    private val reference: TypeReference<T>
) {
    /**
     * Each call sends a new POST; ignoreCertificates is handed to request as its cache argument.
     */
    suspend fun execute(collector: FlowCollector<T>) {
        // Unlike PostLoadSuspendLambda, errors reach the caller.
        val response = requester.request(
            method = "POST",
            url = url,
            headers = headers,
            params = params,
            cache = ignoreCertificates
        )

        // convertValue converts the returned object rather than reading JSON text; nothing is
        // emitted unless both request and conversion succeed.
        val result = Requester.mapper.convertValue(response, reference)

        collector.emit(result)
    }
}
