package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

/** GETs on the open event's node, with the reply as a list of maps (the remote filter options). */
class EventApi(private val client: ApiClient = Providers.apiClient) {

    val event: PrireRoEvent? get() = client.currentEvent

    suspend fun fetch(url: String): NetworkResult<List<Map<String, Any?>>> = try {
        NetworkResult.Success(ApiClient.mapper.convertValue(client.request("GET", url),
            object : TypeReference<List<Map<String, Any?>>>() {}) ?: emptyList())
    } catch (e: ApiClient.HttpException) {
        NetworkResult.Error(e, e.code)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
