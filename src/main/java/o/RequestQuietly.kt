package o

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiClient.requestQuietly(path: String,
                                     params: Map<String, Any?>,
                                     online: Boolean) {
  // Failures other than cancellation are reported and swallowed; the response is discarded.
  try {
    request("GET", path, params = params, cache = online)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    ErrorReporter.report(e)
  }
}
