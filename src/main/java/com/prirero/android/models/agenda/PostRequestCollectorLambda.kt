/*
 * Has the same flow-block signature as PostAndConvertLambda, so it fits where a
 * List<BaseAgendaRowInfo> flow block is expected, but the value returned by ApiClient.request is
 * discarded.
 */
package com.prirero.android.models.agenda

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

// Sends the POST request without emitting anything; failures other than cancellation are only reported.
class PostRequestCollectorLambda(
  val apiClient: ApiClient,
  val endpoint: String,
  val bodyWithRequiredParams: Map<String, Any>,
  val additionalHeaders: Map<String, String>?,
  val cache: Boolean
) :  suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
  override suspend operator fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
    try {
      apiClient.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (e: CancellationException) {
      // Rethrown so that coroutine cancellation still stops the caller; the broad Exception catch
      // below would otherwise swallow it.
      throw e
    } catch (e: Exception) {
      // Reported and dropped, so collectors see normal completion with no values.
      ErrorReporter.report(e)
    }
  }

}
