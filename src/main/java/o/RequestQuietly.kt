package o

import core.ApiClient

suspend fun ApiClient.requestQuietly(path: String,
                                     params: Map<String, Any?>,
                                     online: Boolean) {
  // Failures are reported and swallowed; the response is discarded.
  try {
    request("GET", path, params = params, cache = online)
  } catch (e: Exception) {
    ErrorReporter.report(e)
  }
}
