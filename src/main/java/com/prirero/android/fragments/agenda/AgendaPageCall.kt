package com.prirero.android.fragments.agenda

import com.prirero.android.models.result.NetworkResult
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import o.Repository

/**
 * One agenda page request: the page script is POSTed with [params] as its body; the reply, parsed,
 * is the Success data. A failed request is the Error (with the HTTP status when the server answered).
 */
class AgendaPageCall(
    private val client: ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val headers: Map<String, String>
) : suspend (CoroutineScope) -> NetworkResult<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> = try {
        NetworkResult.Success(client.request("POST", url, params, headers))
    } catch (e: ApiClient.HttpException) {
        NetworkResult.Error(e, e.code)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

/** The script body: [params] plus what every app script call carries (platform, env, timezone, lang, version). */
internal fun ApiClient.toQueryParams(params: Map<String, Any>): Map<String, Any> = Repository(this).prepareParams(params)
