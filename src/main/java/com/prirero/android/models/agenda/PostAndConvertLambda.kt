/*
 * Serves as a flow block: it sends one POST through ApiClient, converts the response into agenda
 * rows using the supplied type reference, and emits that list once to the collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class PostAndConvertLambda(
  val apiClient: ApiClient,
  val endpoint: String,
  val bodyWithRequiredParams: Map<String, Any>,
  val additionalHeaders: Map<String, String>?,
  val cache: Boolean,
  val typeRef : TypeReference<List<BaseAgendaRowInfo>>,
  ) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

  /**
   * Neither the request nor the conversion is wrapped in try, so their exceptions reach whoever
   * collects the flow.
   */
  override suspend operator fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
    val responseString =
      apiClient.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    val rowList = ApiClient.objectMapper().convertValue(responseString, typeRef)
    collector.emit(rowList)
  }
}
